/*
 * Keeps one overlay window showing the CPS text and attaches or detaches it on demand. The
 * constructor inflates the view once, writes the starting text and fixes the layout params; show
 * and hide only add or remove that same root view. Both check isShowing first, so a repeated call
 * does nothing. Both catch and log any window manager exception instead of throwing it, such as
 * addView failing when the app may not draw overlays.
 */
package indicator;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import app.log.AppLogger;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.FloatingWindowCpsIndicatorBinding;

/**
 * Touch-through overlay at the top-left of the screen that shows the clicks per second of the
 * shortcut keys ("CPS: %.1f"); the key dispatcher's CPS tracker writes the value.
 */
public final class ConditionBox {

    private static final String TAG = "FloatingCpsIndicator";

    public final ContextWrapper context;
    public final WindowManager windowManager;
    public final FloatingWindowCpsIndicatorBinding content;
    public final WindowManager.LayoutParams layoutParams;

    public ConditionBox(ContextWrapper wrapper) {
        this.context = wrapper;
        this.windowManager = (WindowManager) wrapper.getSystemService(Context.WINDOW_SERVICE);
        this.content = FloatingWindowCpsIndicatorBinding.inflate(LayoutInflater.from(wrapper));
        // Starts at 0.0 until a value is written; %.1f follows the default locale, so the
        // separator may be a comma.
        content.tvCps.setText(String.format("CPS: %.1f", 0.0F));
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                824,
                PixelFormat.TRANSLUCENT);
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // The 16 dp margin becomes pixels and truncates: at density 2.75 it is 44 px from the top
        // and from the start edge.
        float density = wrapper.getResources().getDisplayMetrics().density;
        layoutParams.x = (int) (16 * density);
        layoutParams.y = (int) (16 * density);
    }

    public final boolean isShowing() {
        // A root added through the window manager has a parent until removeView, so this check
        // doubles as the shown flag.
        return content.getRoot().getParent() != null;
    }

    public final void show() {
        if (isShowing()) return;
        try {
            c_2.limitObscuringOpacity(context, layoutParams);
            windowManager.addView(content.getRoot(), layoutParams);
            AppLogger.debug(TAG, "cps indicator shown");
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("show failed: "), TAG, e);
        }
    }

    public final void hide() {
        if (!isShowing()) return;
        try {
            windowManager.removeView(content.getRoot());
            AppLogger.debug(TAG, "cps indicator hidden");
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("hide failed: "), TAG, e);
        }
    }
}
