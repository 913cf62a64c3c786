/*
 * Handles the buttons of PermissionActivity. Mode 0 closes the screen, 1 opens the
 * overlay-permission settings for this app, and 2 opens the accessibility settings. Any other mode
 * opens the battery-optimization exemption request.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import io.elmelix.mio.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // The "package:" URI with this app's package name points the settings screen at
                // this app.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
            case 2 -> {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                activity.startActivity(intent);
            }
            default -> {
                // Every mode above 2 reaches this branch.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        }
    }
}
