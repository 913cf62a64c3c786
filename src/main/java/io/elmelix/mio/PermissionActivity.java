/*
 * Shows whether the overlay, accessibility and battery-optimisation permissions are granted and
 * offers a button for each. refreshStates asks the system for each state and rewrites the three
 * buttons through updateButton; it runs in onCreate and again on every onResume, so returning from
 * a settings screen updates the buttons. Pull-to-refresh goes to ActivityEventHandler with code
 * 13, and button clicks go to PermissionClickListener with codes 1 to 3.
 */
package io.elmelix.mio;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityPermissionBinding;

import app.ui2.PermissionClickListener;
import app.ui2.ActivityEventHandler;

public class PermissionActivity extends AppCompatActivity {

    public static final int RESERVED;

    public ActivityPermissionBinding binding;

    static {
        RESERVED = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(14, binding));
        binding.toolbar.setNavigationOnClickListener(new PermissionClickListener(this, 0));

        binding.swipeRefresh.setColorSchemeResources(com.google.android.material.R.color.design_default_color_primary);
        binding.swipeRefresh.setOnRefreshListener(new ActivityEventHandler(13, this));

        binding.btnOverlay.setOnClickListener(new PermissionClickListener(this, 1));
        binding.btnAccessibility.setOnClickListener(new PermissionClickListener(this, 2));
        binding.btnBatteryOptimization.setOnClickListener(new PermissionClickListener(this, 3));

        refreshStates();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshStates();
    }

    /**
     * 刷新三项权限授权状态
     */
    public final void refreshStates() {
        boolean overlayGranted = Settings.canDrawOverlays(this);

        boolean accessibilityGranted = false;
        // The setting is a colon-separated list of "package/class" entries and can be null when
        // none are enabled. A service counts as granted only when an entry starts with this
        // package name plus "/": for package a.b, "a.b/.Svc" matches but "a.bc/.Svc" does not.
        String services = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services != null) {
            String pkg = getPackageName();
            for (String s : services.split(":")) {
                if (s.startsWith(pkg + "/")) {
                    accessibilityGranted = true;
                    break;
                }
            }
        }

        boolean batteryOptDisabled = false;
        // If the PowerManager is null, the battery exemption is reported as not granted.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            batteryOptDisabled = pm.isIgnoringBatteryOptimizations(getPackageName());
        }

        updateButton(binding.btnOverlay, overlayGranted);
        updateButton(binding.btnAccessibility, accessibilityGranted);
        updateButton(binding.btnBatteryOptimization, batteryOptDisabled);
        // Ends the refresh spinner on every call, whether the refresh was started by a pull or by
        // onCreate or onResume.
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * A granted permission gets the label "已授予" and a disabled button so it is not requested
     * again; otherwise the label is "授权" and the button is enabled.
     */
    public static void updateButton(Button btn, boolean granted) {
        if (granted) {
            btn.setText("已授予");
            btn.setEnabled(false);
        } else {
            btn.setText("授权");
            btn.setEnabled(true);
        }
    }
}
