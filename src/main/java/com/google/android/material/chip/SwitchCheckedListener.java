package com.google.android.material.chip;

import android.widget.CompoundButton;

import io.elmelix.mio.bean.Config;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * Switch listeners chosen by kind: 1 stores the "allow downgrade install" setting in the registry
 * it is given, 2 reports a config row's enable switch to the listener set on its Config.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public SwitchCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            ((Registry) target).putBoolean(DataManage.Tag.APP_CONFIG_DOWNGRADE_INSTALLATION.getKey(), isChecked);
            ((Registry) target).flush();
            return;
        }
        Config config = (Config) target;
        if (config.getOnEnableChangeListener() != null) {
            config.getOnEnableChangeListener().onEnableChanged(config, isChecked);
        }
    }
}
