/*
 * Resyncs the auto-open switch after a dialog closes: it reads the stored setting and unchecks the
 * switch when that setting is off, leaving it untouched otherwise.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import io.elmelix.mio.navigation.SettingFragment;

/**
 * 对话框的 dismiss 回调：若自动打开游戏未启用，取消勾选对应开关
 */
public final class AutoOpenDismissListener implements DialogInterface.OnDismissListener {
    public final SettingFragment settingFragment;

    public AutoOpenDismissListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SettingFragment fragment = settingFragment;
        if (!SettingFragment.isAutoOpenGameEnabled()) {
            fragment.binding.switchAutoOpenGame.setChecked(false);
        }
    }
}
