/*
 * Runs one deferred UI action chosen by a fixed kind, applying an int index to an object of the
 * type that kind expects. Kinds 1 to 3 report a font load failure, switch a button's optical
 * centring or set a side sheet state. Kind 0 sets the user's gender, and any other kind shows a
 * toast naming an unsupported backup version.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.navigation.UserFragment;

public final class SettingsApplyTask implements Runnable {
    public final int kind;

    public final int index;

    public final Object value;

    /**
     * Arguments come as value, index, kind, with the kind last.
     */
    public SettingsApplyTask(Object obj, int i, int i2) {
        this.kind = i2;
        this.value = obj;
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.index;
        Object obj = this.value;
        switch (this.kind) {
            case 1:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) obj;
                fontCallback.onFontRetrievalFailed(i);
                return;
            case 2:
                MaterialButton materialButton = (MaterialButton) obj;
                // The lost lambda set the button's optical-centre shift; its public switch stands for it.
                materialButton.setOpticalCenterEnabled(i != 0);
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.setState(i);
                return;
            case 0:
                UserFragment userFragment = (UserFragment) obj;
                // The index must be a valid position in UserFragment.genderNames, or the lookup
                // throws after the view model count has already been changed.
                userFragment.viewModel.count = i;
                userFragment.binding.tvGender.setText(UserFragment.genderNames[i]);
                return;
            default:
                int defaultCode = ImportBackupActivity.defaultCode;
                ImportBackupActivity importBackupActivity = (ImportBackupActivity) obj;
                // Duration 0 equals Toast.LENGTH_SHORT, and the index is shown as the rejected
                // version number.
                Toast.makeText(importBackupActivity, "不支持的备份版本: " + i, 0).show();
                return;
        }
    }
}
