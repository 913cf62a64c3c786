/*
 * Adapts a FeatureListView for OverlayManager by giving its window's screen bounds and applying
 * opacity changes to that window.
 */
package app.floating;

import android.graphics.Rect;

public final class LinearWindowBoundsAlpha implements BoundsProvider, FloatCallback {

    public final FeatureListView owner;

    public LinearWindowBoundsAlpha(FeatureListView owner) {
        this.owner = owner;
    }

    @Override
    public Rect get() {
        return OverlayManager.computeWindowBounds(owner.appContext, owner.layoutParams);
    }

    @Override
    public void onValueChanged(float value) {
        // The alpha is stored in the params either way. The window is updated only while attached,
        // since updateViewLayout fails for a view that was never added.
        owner.layoutParams.alpha = value;
        if (owner.isAttached()) {
            owner.windowManager.updateViewLayout(owner.binding.getRoot(), owner.layoutParams);
        }
    }
}
