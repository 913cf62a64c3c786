/*
 * Handles clicks in two dialogs that drive plugin installs for a ConfigFragment, picking the
 * behaviour by the mode passed to the constructor. In mode 0 the clicked item index chooses
 * between three actions: installing a generated blank JSON template, opening the file picker for
 * JSON, or opening it for LHRB. Any other mode retries the fragment's pendingInstall with the
 * install flag set to true. Success refreshes the fragment's list, and failure shows the first
 * validation error or a default message in a toast.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import io.elmelix.mio.navigation.ConfigFragment;

import app.log.AppLogger;
import app.plugin.install.PluginInstaller;
import app.config.ValidationFailure;

import java.util.List;

public final class ConfigDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only mode 0 is named; every other mode value falls through to the default branch.
     */
    private static final int MODE_PLUGIN_DIALOG = 0;

    public final int mode;
    public final ConfigFragment fragment;

    public ConfigDialogListener(ConfigFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case MODE_PLUGIN_DIALOG:
                // w is the index of the clicked dialog item; 0 creates a blank template config.
                if (w == 0) {
                    // The package name ends in the current time in milliseconds, so templates
                    // created in different milliseconds get distinct package names; the template
                    // has an empty actionList and is enabled.
                    String json = "{\n" +
                            "  \"plugin\": {\n" +
                            "    \"config\": {\n" +
                            "      \"name\": \"新配置\",\n" +
                            "      \"package\": \"com.new.config." + System.currentTimeMillis() + "\",\n" +
                            "      \"description\": \"\",\n" +
                            "      \"author\": \"\",\n" +
                            "      \"updateUrl\": \"\",\n" +
                            "      \"versionName\": \"1.0.0\",\n" +
                            "      \"versionCode\": 1,\n" +
                            "      \"minEngine\": 1,\n" +
                            "      \"enable\": true,\n" +
                            "      \"keyHoldDuration\": 0\n" +
                            "    },\n" +
                            "    \"actionList\": []\n" +
                            "  }\n" +
                            "}";
                    PluginInstaller installer = (PluginInstaller) fragment.pluginManager.installer;
                    org.joni.ast.ConfigInstallResult r;
                    // Locking the installer serialises this install with other code that locks the
                    // same instance, such as the enable toggle in ConfigFragmentListener.
                    synchronized (installer) {
                        AppLogger.info("IPluginInstaller", "install() called, force=false, json.length=" + json.length());
                        // The flag is false here, matching the log line; the default branch passes
                        // true for the same call.
                        r = installer.install2(json, false);
                    }
                    if (r.isSuccess()) {
                        Toast.makeText(fragment.requireContext(), "空白模板创建成功", Toast.LENGTH_SHORT).show();
                        fragment.refreshList2();
                    } else {
                        String fn = "创建失败";
                        // errors is used as a raw list; only its first entry is shown, and a null
                        // or empty list keeps the default failure text.
                        List errors = (List) r.errors;
                        if (errors != null && !errors.isEmpty()) {
                            fn = ((ValidationFailure) errors.get(0)).actual;
                        }
                        Toast.makeText(fragment.requireContext(), fn, Toast.LENGTH_LONG).show();
                    }
                } else if (w == 1) {
                    AppLogger.debug("ConfigFragment", "FAB clicked, launching JSON file picker");
                    fragment.filePicker.launch(new String[]{"application/json", "*/*"});
                } else {
                    AppLogger.debug("ConfigFragment", "FAB clicked, launching LHRB file picker");
                    fragment.filePicker.launch(new String[]{"application/octet-stream", "*/*"});
                }
                break;
                
            default:
                // This branch needs fragment.pendingInstall to be non-null, since its fields are
                // read straight away; ConfigFragmentListener sets it after a file is picked.
                PluginInstaller pp = fragment.pendingInstall;
                PluginManager pm = fragment.pluginManager;
                org.joni.ast.ConfigInstallResult r2;
                // A byte payload in second means LHRB data; otherwise first holds the JSON text,
                // and both paths repeat the install with the flag true.
                if (pp.second != null) {
                    r2 = pm.installLhrb2((byte[]) pp.second, true);
                } else {
                    r2 = ((PluginInstaller) pm.installer).install2((String) pp.first, true);
                }
                if (r2.isSuccess()) {
                    Toast.makeText(fragment.requireContext(), "覆盖成功", Toast.LENGTH_SHORT).show();
                    fragment.refreshList2();
                } else {
                    String fn2 = "覆盖失败";
                    List errors2 = (List) r2.errors;
                    if (errors2 != null && !errors2.isEmpty()) {
                        fn2 = ((ValidationFailure) errors2.get(0)).actual;
                    }
                    Toast.makeText(fragment.requireContext(), fn2, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
