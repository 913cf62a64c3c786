/*
 * Gives a floating status bar its window bounds, computed from its context and layout params, and
 * applies new alpha values to its window. The alpha goes into the shared layout params and is
 * pushed to the window manager only while the bar's view is attached.
 */
package app.floating;

import android.graphics.Rect;

/** FloatingStatusBar 适配器：提供屏幕边界和 alpha 更新能力 */
public final class FloatingBoundsAdapter implements BoundsProvider, FloatCallback {
    public final FloatingStatusBar host;

    public FloatingBoundsAdapter(FloatingStatusBar host) { this.host = host; }

    @Override
    public Rect get() {
        return OverlayManager.computeWindowBounds(host.context, host.layoutParams);
    }

    @Override
    public void onValueChanged(float alpha) {
        host.layoutParams.alpha = alpha;
        // updateViewLayout needs an attached view, so while detached the new alpha stays in the
        // params until the view is added again.
        if (host.isAttached()) {
            host.windowManager.updateViewLayout(host.binding.getRoot(), host.layoutParams);
        }
    }
}
