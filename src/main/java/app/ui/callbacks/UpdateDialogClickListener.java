/*
 * Installs the pending config update when a dialog button is pressed, reading the listener
 * fragment, config text and raw bytes that the update check left in static fields. Cached bytes
 * are tried first and the text only when the bytes are null. Success shows the new version and
 * refreshes the list; failure shows the first validation error.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.config.ValidationFailure;
import app.plugin.install.PluginInstaller;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.navigation.ConfigFragment;
import io.elmelix.mio.navigation.ConfigUpdateDialogFragment;

import java.util.List;

/**
 * {@link android.content.DialogInterface.OnClickListener} — installs the pending config update from
 * cached bytes or, failing those, from the cached config text.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface d, int which) {
        // Any button takes this path, because which is ignored; with no registered listener
        // nothing happens.
        PendingUpdateTarget target = ConfigUpdateDialogFragment.updateListener;
        if (target == null) return;
        ConfigFragment fragment = (ConfigFragment) target;
        String imeId = ConfigJsonHelper.savedImeId;
        byte[] rawBytes = ConfigJsonHelper.cachedKeyBytes;
        // When both cached values are null, there is nothing to install.
        if (imeId == null && rawBytes == null) return;
        org.joni.ast.ConfigInstallResult result;
        if (rawBytes != null) {
            result = fragment.pluginManager.installFromBytes(rawBytes, true);
        } else {
            result = ((PluginInstaller) fragment.pluginManager.installer).install2(imeId, true);
        }
        if (result.isSuccess()) {
            Toast.makeText(fragment.requireContext(), "更新成功: v" + (String) result.newVersionName, Toast.LENGTH_SHORT).show();
            fragment.refreshList2();
        } else {
            List errors = (List) result.errors;
            // A null or empty error list falls back to the generic failure message.
            String errorMsg = errors != null && !errors.isEmpty()
                    ? ((ValidationFailure) errors.get(0)).actual : "更新失败";
            new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("更新失败").setMessage(errorMsg).setPositiveButton("确定", null).show();
        }
    }
}
