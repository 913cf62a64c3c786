/*
 * Shows and toggles the developer-mode setting and, when it is on, the developer tools. onCreate
 * reads the flag from BundleUtils.tokenStore, sets the switch and the view visibility to match,
 * and gives the switch a change handler holding this activity and the store. updateDevModeViews is
 * the method that switches between the tools panel and the disabled notice.
 */
package io.elmelix.mio;

import app.ui.callbacks.ClickDispatcher;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.elmelix.mio.databinding.ActivityDeveloperModeBinding;
import io.elmelix.mio.utils.DataManage;

import registry.Registry;

import app.ui2.ActivityEventHandler;
import app.ui2.CheckedChangeHandler;
import app.ui2.ClickHandler;

import app.holder.BundleUtils;

public class DeveloperModeActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public ActivityDeveloperModeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeveloperModeBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(4, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(16, this));

        Registry settings = BundleUtils.tokenStore;
        // A null store counts as developer mode off, so the screen still opens.
        boolean isDev = settings != null && settings.getBoolean(DataManage.Tag.APP_CONFIG_DEVELOPER_MODE.getKey());

        binding.switchDevMode.setChecked(isDev);
        updateDevModeViews(isDev);
        binding.switchDevMode.setOnCheckedChangeListener(new CheckedChangeHandler(0, this, settings));

        // Setup developer tools if enabled
        if (isDev) {
            // Crash button
            binding.btnCrash.setOnClickListener(new ClickHandler(0));
            
            // Downgrade installation switch
            binding.switchDowngradeInstallation.setChecked(settings.getBoolean(DataManage.Tag.APP_CONFIG_DOWNGRADE_INSTALLATION.getKey()));
            binding.switchDowngradeInstallation.setOnCheckedChangeListener(new com.google.android.material.chip.SwitchCheckedListener(1,
                    settings));
        }
    }

    /**
     * true shows devContect, hides layoutDevModeDisabled and enables the crash button and
     * downgrade switch; false does the reverse.
     */
    public final void updateDevModeViews(boolean isDev) {
        binding.devContect.setVisibility(isDev ? View.VISIBLE : View.GONE);
        binding.layoutDevModeDisabled.setVisibility(isDev ? View.GONE : View.VISIBLE);
        
        // Enable/disable developer tools based on dev mode
        binding.btnCrash.setEnabled(isDev);
        binding.switchDowngradeInstallation.setEnabled(isDev);
    }
}
