/*
 * Handles the three options of the shortcut sound dialog for either the click-down or the click-up
 * sound, chosen by enable. Index 0 copies enable into the fragment's pendingSync and opens a file
 * picker, index 1 plays the configured sound, and any other index clears it.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import app.log.AppLogger;

import io.elmelix.mio.R;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;

/**
 * 快捷操作音效对话框的选项回调：选择文件 / 试听 / 重置
 */
public final class ShortcutSoundClickListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;
    public final boolean enable;

    public ShortcutSoundClickListener(SettingFragment fragment, boolean enable) {
        this.fragment = fragment;
        this.enable = enable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingFragment fragment1 = fragment;
        boolean enable1 = enable;
        if (which == 0) {
            // 选择音频文件
            fragment1.pendingSync = enable1;
            String[] mimeTypes = new String[]{"audio/*", "*/*"};
            fragment1.shortcutSoundOnPicker.launch(mimeTypes);
            return;
        }
        if (which == 1) {
            // 试听
            try {
                DataManage.Tag tag = enable1 ? DataManage.Tag.CLICK_DOWN_SOUND : DataManage.Tag.CLICK_UP_SOUND;
                String soundUri = SettingFragment.getSoundUri(tag);
                MediaPlayer mp;
                // An empty stored URI makes playback fall back to the bundled click_down or
                // click_up resource.
                if (soundUri.isEmpty()) {
                    int resId = enable1 ? R.raw.click_down : R.raw.click_up;
                    mp = MediaPlayer.create(fragment1.requireContext(), resId);
                } else {
                    Uri uri = Uri.parse(soundUri);
                    mp = MediaPlayer.create(fragment1.requireContext(), uri);
                }
                // MediaPlayer.create returns null when the source cannot be prepared; that case
                // shows the same toast as a thrown error.
                if (mp == null) {
                    Toast.makeText(fragment1.requireContext(), "无法播放该音频", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both listeners are attached before start, so completion and errors during
                // playback are both handled.
                mp.setOnCompletionListener(new PlayerReleaseListener());
                mp.setOnErrorListener(new PlaybackErrorListener(fragment1));
                mp.start();
            } catch (Exception e) {
                AppLogger.warn("SettingFragment", "preview shortcut sound failed: " + e.getMessage());
                Toast.makeText(fragment1.requireContext(), "无法播放该音频", Toast.LENGTH_SHORT).show();
            }
        } else {
            // 重置
            DataManage.Tag tag = enable1 ? DataManage.Tag.CLICK_DOWN_SOUND : DataManage.Tag.CLICK_UP_SOUND;
            // Storing an empty string restores the default, because playback above uses the
            // bundled resource whenever the URI is empty.
            fragment1.saveShortcutSound(tag, "");
        }
    }
}
