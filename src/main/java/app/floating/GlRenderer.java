/*
 * Drives the floating panel's OpenGL surface by passing each GLSurfaceView callback to the static
 * SolsticeUI entry points: per-frame rendering, resize to the new width and height, and
 * initialisation on surface creation.
 */
package app.floating;

import android.opengl.GLSurfaceView;

import io.elmelix.mio.floating.SolsticeUI;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRenderer implements GLSurfaceView.Renderer {
    public final FloatingFeatureList panel;

    public GlRenderer(FloatingFeatureList floatingFeatureList) {
        this.panel = floatingFeatureList;
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        SolsticeUI.Render();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
        SolsticeUI.Resize(i, i2);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        SolsticeUI.Init();
        // The panel is notified only after SolsticeUI.Init has returned, so its surface-ready
        // handling runs against an initialised UI.
        FloatingFeatureList floatingFeatureList = this.panel;
        floatingFeatureList.onSurfaceReady();
    }
}
