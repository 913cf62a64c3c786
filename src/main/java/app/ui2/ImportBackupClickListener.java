/*
 * One click-listener class serves two buttons of the import-backup screen, selected by type. Type
 * 0 closes the activity, and any other value opens the activity's importLauncher picker.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.ImportBackupActivity;

/**
 * Click listeners for ImportBackupActivity.
 */
public final class ImportBackupClickListener implements View.OnClickListener {

    /**
     * This value is fixed for each instance and selects which branch onClick takes.
     */
    public final int type;
    public final ImportBackupActivity activity;

    public ImportBackupClickListener(ImportBackupActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0 -> activity.finish();
            default -> {
                // The picker is limited to JSON documents.
                String[] mimeTypes = {"application/json"};
                activity.importLauncher.launch(mimeTypes);
            }
        }
    }
}
