/*
 * Adapts a FloatingFeatureList to the bounds and float-callback roles. Bounds come from the list's
 * window params, and a new value is stored as the window alpha and pushed to the window manager
 * only while the list is attached.
 */
package app.floating;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.WindowManager;

public final class OverlayAdapter implements BoundsProvider, FloatCallback {

    public final FloatingFeatureList overlay;

    public OverlayAdapter(FloatingFeatureList overlay) {
        this.overlay = overlay;
    }

    @Override
    public Rect get() {
        return OverlayManager.computeWindowBounds(overlay.context, overlay.layoutParams);
    }

    @Override
    public void onValueChanged(float value) {
        FloatingFeatureList overlay = this.overlay;
        WindowManager.LayoutParams lp = overlay.layoutParams;
        lp.alpha = value;
        if (overlay.isAttached()) {
            GLSurfaceView glView = overlay.glView;
            // updateViewLayout needs the view that was added to the window manager, which here is
            // glView.
            overlay.windowManager.updateViewLayout(glView, lp);
        }
    }
}
