package app.display;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

/**
 * Screen bounds of the overlay windows: the area a window may be moved in.
 */
public final class Endpoints {
    private Endpoints() {
    }

    /** The current screen less the status bar, navigation bar and display cutout. */
    public static Rect getBounds(Context context, View view) {
        WindowMetrics metrics = context.getSystemService(WindowManager.class).getCurrentWindowMetrics();
        Rect bounds = new Rect(0, 0, metrics.getBounds().width(), metrics.getBounds().height());
        Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        bounds.left += insets.left;
        bounds.top += insets.top;
        bounds.right -= insets.right;
        bounds.bottom -= insets.bottom;
        return bounds;
    }

    /** Width and height of the view, at least 1 px each before its first layout. */
    public static int[] getDimensions(Context context, View view) {
        return new int[]{Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1)};
    }
}
