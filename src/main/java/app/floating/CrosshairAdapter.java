/*
 * Adapts a FloatingCrosshair to two roles. As a bounds provider it returns the crosshair window's
 * rectangle from OverlayManager.computeWindowBounds. As a float callback it writes the new value
 * into the crosshair's shared layout params as alpha and pushes them to the window manager when
 * attached. Every kind value, known or not, takes the same path in each method.
 */
package app.floating;

import android.graphics.Rect;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class CrosshairAdapter implements BoundsProvider, FloatCallback {

    public final int kind;
    public final FloatingCrosshair crosshair;

    public CrosshairAdapter(FloatingCrosshair crosshair, int kind) {
        this.kind = kind;
        this.crosshair = crosshair;
    }

    @Override
    public Rect get() {
        switch (kind) {
            case 0: {
                return OverlayManager.computeWindowBounds(crosshair.context, crosshair.params);
            }
            case 1:
            default: {
                return OverlayManager.computeWindowBounds(crosshair.context, crosshair.params);
            }
        }
    }

    @Override
    public void onValueChanged(float value) {
        switch (kind) {
            case 0: {
                // The alpha is stored in the shared params even when detached, so the next attach
                // adds the window with this value already set.
                crosshair.params.alpha = value;
                if (crosshair.isAttached()) {
                    FrameLayout root = crosshair.binding.getRoot();
                    crosshair.windowManager.updateViewLayout(root, crosshair.params);
                }
                break;
            }
            case 1:
            default: {
                WindowManager.LayoutParams params = crosshair.params;
                params.alpha = value;
                if (crosshair.isAttached()) {
                    FrameLayout view = crosshair.binding.getRoot();
                    crosshair.windowManager.updateViewLayout(view, params);
                }
                break;
            }
        }
    }
}
