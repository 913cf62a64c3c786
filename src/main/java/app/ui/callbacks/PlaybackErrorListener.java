package app.ui.callbacks;

import android.media.MediaPlayer;
import android.widget.Toast;

import io.elmelix.mio.navigation.SettingFragment;

/** {@link android.media.MediaPlayer.OnErrorListener} — releases the player and toasts on failure. */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final SettingFragment fragment;

    public PlaybackErrorListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.release();
        Toast.makeText(fragment.requireContext(), "无法播放该音频", Toast.LENGTH_SHORT).show();
        return true;               // true = consumed, no completion callback
    }
}
