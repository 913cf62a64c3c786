package app.ui.callbacks;

import android.media.MediaPlayer;

/**
 * MediaPlayer 释放监听器 (OnCompletionListener)
 *
 * 播放结束后释放 MediaPlayer 资源。
 */
public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    /**
     * Releases the player as soon as playback ends, so it cannot be reused afterwards.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
