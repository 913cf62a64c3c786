/*
 * Adapts a WatermarkView for OverlayManager by giving its window's screen bounds and applying
 * opacity changes to that window.
 */
package app.floating;

import android.graphics.Rect;

public final class WindowBoundsAlpha implements BoundsProvider, FloatCallback {

    public final WatermarkView owner;

    public WindowBoundsAlpha(WatermarkView owner) {
        this.owner = owner;
    }

    @Override
    public Rect get() {
        return OverlayManager.computeWindowBounds(owner.context, owner.layoutParams);
    }

    @Override
    public void onValueChanged(float value) {
        // The alpha is stored in the params either way. updateViewLayout runs only while attached,
        // because it fails for a view that was never added.
        owner.layoutParams.alpha = value;
        if (owner.isAttached()) {
            owner.windowManager.updateViewLayout(owner.binding.getRoot(), owner.layoutParams);
        }
    }
}
