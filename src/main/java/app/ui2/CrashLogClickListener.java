/*
 * Click handler for two controls of the crash log screen, chosen by kind: 0 closes the activity,
 * and any other value collects the file of each listed crash entry in list order and passes them
 * to shareLogs.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.bean.CrashLogEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CrashLogClickListener implements View.OnClickListener {
    public final int kind;
    public final CrashLogActivity activity;

    public CrashLogClickListener(CrashLogActivity crashLogActivity, int n) {
        this.kind = n;
        this.activity = crashLogActivity;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        CrashLogActivity crashLogActivity = this.activity;
        switch (n) {
            case 0: {
                crashLogActivity.finish();
                return;
            }
        }
        List list = crashLogActivity.adapter.entries;
        boolean bl = list.isEmpty();
        // With no entries nothing is collected and shareLogs is never called.
        if (bl) return;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            CrashLogEntry crashLogEntry = (CrashLogEntry) iterator.next();
            arrayList.add(crashLogEntry.file);
        }
        crashLogActivity.shareLogs(arrayList);
    }
}
