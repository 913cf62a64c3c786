/*
 * Counts frames for a status bar. Each vsync sets the first frame time if the window is unset (0),
 * bumps the frame count and re-posts itself, so counting goes on every frame.
 */
package app.floating;

import android.view.Choreographer;

/** Choreographer帧计数回调：每帧调用一次，统计帧数 */
public final class FrameCounter implements Choreographer.FrameCallback {
    public final FloatingStatusBar host;

    public FrameCounter(FloatingStatusBar host) { this.host = host; }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (host.fpsWindowStart == 0L) {
            host.fpsWindowStart = frameTimeNanos;
        }
        host.frameCount++;
        host.choreographer.postFrameCallback(this);
    }
}
