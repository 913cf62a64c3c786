/*
 * Builds a floating overlay window that holds a ball icon, and restores its position, scale and
 * alpha from the shared config store. The constructor reads stored coordinates for each
 * orientation and picks a position for the current orientation. If only the other orientation was
 * saved, it scales those coordinates across. It then clamps the position into the screen bounds
 * and installs a touch listener. savePosition writes the current coordinates back under the
 * current orientation's keys. updateSize applies the scale to the window and the icon, and
 * registers a layout listener while the base size is still unknown.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import registry.Registry;
import app.display.Endpoints;
import app.ui2.ActivityEventHandler;
import app.holder.BundleUtils;
import app.log.AppLogger;
import cn.pridatra.utils.library.Registry.exceptions.RegistryException;
import io.elmelix.mio.databinding.FloatingWindowBallBinding;
import io.elmelix.mio.utils.DataManage;

/**
 * Floating ball overlay window.
 */
public final class FloatingBall {

    private static final String TAG = "FloatingBall";

    public final ContextWrapper context;
    public final WindowManager windowManager;
    public final LinearLayout layout;
    public final FloatingWindowBallBinding binding;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Pixel distance from ViewConfiguration that a touch must move before the platform treats it
     * as a scroll.
     */
    public final int touchSlop;

    /**
     * Despite the names, these hold the saved portrait x and y coordinates, and they are
     * meaningful only while hasPortraitPosition is true.
     */
    public int portraitWidth;
    public int portraitHeight;
    public int landscapeX;
    public int landscapeY;
    public boolean hasPortraitPosition;
    public boolean hasLandscapePosition;

    public int orientation;

    /**
     * Unscaled window size; updateSize treats a baseWidth of 0 or less as not yet measured.
     */
    public int baseWidth;
    public int baseHeight;
    /**
     * Unscaled icon edge length, filled lazily by updateSize.
     */
    public int ballWidth;
    public boolean listenerAttached;
    /**
     * Multiplier applied to the window and icon sizes; a loaded value is clamped to 0.8–1.2.
     */
    public float scale = 1.0f;

    public float savedScale;
    public float dragScale;
    public int savedFlag;
    public int savedPosition;
    public boolean dragging;
    public boolean animating;

    public ActivityEventHandler settings;

    public FloatingBall(ContextWrapper context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Use ViewBinding to inflate layout
        this.binding = FloatingWindowBallBinding.inflate(LayoutInflater.from(context));
        this.layout = binding.getRoot();

        // The flags let touches outside the ball reach the windows behind it, keep the ball from
        // taking key focus, and allow coordinates beyond the screen, which is why every position
        // is clamped later.
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // With TOP|START gravity, x and y are offsets from the top-left corner of the screen.
        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.START;

        boolean needScreenCalculation = false;

        // Try to load saved positions for both orientations
        Registry spfConfig = BundleUtils.configStore;
        if (spfConfig != null) {
            try {
                // Both keys must be present; a lone X or Y counts as no saved position.
                this.hasPortraitPosition = spfConfig.contains(DataManage.Tag.PORTRAIT_X.getKey()) &&
                                          spfConfig.contains(DataManage.Tag.PORTRAIT_Y.getKey());
                if (this.hasPortraitPosition) {
                    this.portraitWidth = spfConfig.getInt(DataManage.Tag.PORTRAIT_X.getKey());
                    this.portraitHeight = spfConfig.getInt(DataManage.Tag.PORTRAIT_Y.getKey());
                }
            } catch (RegistryException e) {
                // Resetting the flag means a pair that was only half read is ignored, even if
                // portraitWidth was already assigned.
                this.hasPortraitPosition = false;
                okio.a_2.logWarning(e, new StringBuilder("failed to load portrait position: "), TAG);
            }
            try {
                this.hasLandscapePosition = spfConfig.contains(DataManage.Tag.LANDSCAPE_X.getKey()) &&
                                           spfConfig.contains(DataManage.Tag.LANDSCAPE_Y.getKey());
                if (this.hasLandscapePosition) {
                    this.landscapeX = spfConfig.getInt(DataManage.Tag.LANDSCAPE_X.getKey());
                    this.landscapeY = spfConfig.getInt(DataManage.Tag.LANDSCAPE_Y.getKey());
                }
            } catch (RegistryException e) {
                this.hasLandscapePosition = false;
                okio.a_2.logWarning(e, new StringBuilder("failed to load landscape position: "), TAG);
            }
        }

        // Load scale
        spfConfig = BundleUtils.configStore;
        if (spfConfig != null) {
            try {
                if (spfConfig.contains(DataManage.Tag.SCALE.getKey())) {
                    int savedScale = spfConfig.getInt(DataManage.Tag.SCALE.getKey());
                    // Stored as a percentage: 150 becomes 1.5 and is clamped to 1.2; 50 becomes
                    // 0.5 and is raised to 0.8.
                    this.scale = Math.max(0.8f, Math.min(1.2f, savedScale / 100.0f));
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float size: "), TAG);
            }
        }

        // Load alpha
        spfConfig = BundleUtils.configStore;
        if (spfConfig != null) {
            try {
                if (spfConfig.contains(DataManage.Tag.ALPHA.getKey())) {
                    int savedAlpha = spfConfig.getInt(DataManage.Tag.ALPHA.getKey());
                    // Also a percentage, so 60 gives alpha 0.6; unlike the scale, this value is
                    // not clamped.
                    layoutParams.alpha = savedAlpha / 100.0f;
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float alpha: "), TAG);
            }
        }

        // Get screen dimensions
        Point realSize = getScreenSize();
        int currentOrientation = this.context.getResources().getConfiguration().orientation;
        int targetX, targetY;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.hasLandscapePosition) {
                targetX = this.landscapeX;
                targetY = this.landscapeY;
            } else if (this.hasPortraitPosition) {
                // Maps portrait coordinates onto the landscape screen. For a 2340x1080 screen, x
                // 500 becomes 500*2340/1080 = 1083 and y 1000 becomes 1000*1080/2340 = 461. The
                // long casts keep the products from overflowing int.
                targetX = (int) ((long) this.portraitWidth * realSize.x / Math.min(realSize.x, realSize.y));
                targetY = (int) ((long) this.portraitHeight * realSize.y / Math.max(realSize.x, realSize.y));
                needScreenCalculation = true;
            } else {
                // No saved position in either orientation: x starts at 0 and y takes the second
                // value from getDimensions.
                int[] viewSize = Endpoints.getDimensions(this.context, this.layout);
                targetX = 0;
                targetY = viewSize[1];
            }
        } else {
            if (this.hasPortraitPosition) {
                targetX = this.portraitWidth;
                targetY = this.portraitHeight;
            } else if (this.hasLandscapePosition) {
                // Inverse mapping for a 1080x2340 screen: x 1083 becomes 1083*1080/2340 = 499 and
                // y 461 becomes 998. Integer truncation loses a pixel or two on each round trip.
                targetX = (int) ((long) this.landscapeX * Math.min(realSize.x, realSize.y) / Math.max(realSize.x, realSize.y));
                targetY = (int) ((long) this.landscapeY * Math.max(realSize.x, realSize.y) / Math.min(realSize.x, realSize.y));
                needScreenCalculation = true;
            } else {
                int[] viewSize = Endpoints.getDimensions(this.context, this.layout);
                targetX = 0;
                targetY = viewSize[1];
            }
        }

        // Boundary protection: ensure window stays fully within screen bounds
        Rect bounds = Endpoints.getBounds(this.context, this.layout);
        // The view is not laid out yet and the params are WRAP_CONTENT, so the ball size falls
        // back to 1 px here. That lets the ball sit almost at the right and bottom edges until
        // keepInBounds runs with real sizes.
        int maxX = Math.max(bounds.left, bounds.right - getBallWidth());
        int maxY = Math.max(bounds.top, bounds.bottom - getBallHeight());
        // If the bounds are narrower than the ball, maxX equals bounds.left and the ball is pinned
        // to the left edge.
        this.layoutParams.x = clamp(targetX, bounds.left, maxX);
        this.layoutParams.y = clamp(targetY, bounds.top, maxY);
        this.orientation = currentOrientation;
        AppLogger.debug(TAG, "ball initial pos=(" + this.layoutParams.x + "," + this.layoutParams.y + "), derived=" + needScreenCalculation);

        // Touch handling
        layout.setOnTouchListener(new FloatingTouchListener(0, this));
    }

    /**
     * Examples: clamp(5, 0, 3) = 3, clamp(-2, 0, 3) = 0, and with an inverted range clamp(5, 4, 2)
     * = 4.
     */
    public static int clamp(int value, int min, int max) {
        if (max < min) return min;
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Stores the live window coordinates under the key pair for the current orientation, so
     * portrait and landscape keep separate positions. A missing store returns silently, and write
     * failures are logged, not thrown.
     */
    public final void savePosition() {
        Registry spfConfig = BundleUtils.configStore;
        if (spfConfig == null) {
            return;
        }
        try {
            int currentOrientation = context.getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                spfConfig.put(DataManage.Tag.LANDSCAPE_X.getKey(), layoutParams.x);
                spfConfig.put(DataManage.Tag.LANDSCAPE_Y.getKey(), layoutParams.y);
            } else {
                spfConfig.put(DataManage.Tag.PORTRAIT_X.getKey(), layoutParams.x);
                spfConfig.put(DataManage.Tag.PORTRAIT_Y.getKey(), layoutParams.y);
            }
            // The orientation is stored next to the coordinates, and flush is called after all the
            // puts.
            spfConfig.put(DataManage.Tag.ORIENTATION.getKey(), context.getResources().getConfiguration().orientation);
            spfConfig.flush();
            AppLogger.debug(TAG, "ball position saved: " + layoutParams.x + "," + layoutParams.y);
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save position failed: "), TAG, e);
        }
    }

    /**
     * Clamp window position within screen bounds.
     */
    public final void keepInBounds() {
        // updateViewLayout on a view that was never added to the window manager throws
        // IllegalArgumentException, so a detached ball is left untouched.
        if (!isAttached()) {
            return;
        }
        Rect bounds = Endpoints.getBounds(this.context, this.layout);
        // Same arithmetic as clamp, inlined; the inner max keeps the upper limit at or above the
        // lower one.
        layoutParams.x = Math.max(bounds.left, Math.min(layoutParams.x, Math.max(bounds.left, bounds.right - getBallWidth())));
        layoutParams.y = Math.max(bounds.top, Math.min(layoutParams.y, Math.max(bounds.top, bounds.bottom - getBallHeight())));
        windowManager.updateViewLayout(this.layout, layoutParams);
    }

    public final int getBallHeight() {
        // Only an explicit size set by updateSize is positive; WRAP_CONTENT and MATCH_PARENT are
        // negative constants. The minimum of 1 keeps the bounds arithmetic off a zero size before
        // layout.
        if (layoutParams.height > 0) {
            return layoutParams.height;
        }
        return Math.max(this.layout.getHeight(), 1);
    }

    public final int getBallWidth() {
        if (layoutParams.width > 0) {
            return layoutParams.width;
        }
        return Math.max(this.layout.getWidth(), 1);
    }

    /**
     * Get the actual screen size (including status bar/nav bar), falling back to 1080x2340.
     */
    public final Point getScreenSize() {
        Point realSize = new Point();
        try {
            windowManager.getDefaultDisplay().getRealSize(realSize);
        } catch (Exception e) {
            okio.a_2.ƈнŎśȿ(e, new StringBuilder("getRealScreenSize failed: "), TAG);
        }
        // Point starts at (0,0), so this check also covers the case where getRealSize threw and
        // left it unset.
        if (realSize.x <= 0 || realSize.y <= 0) {
            realSize.set(1080, 2340);
        }
        return realSize;
    }

    /**
     * Apply the scale to the float window and ball icon size, clamping the window into bounds.
     */
    public final void updateSize() {
        // Update window size
        if (baseWidth > 0) {
            // Truncated scaling: a base of 120 gives 144 at scale 1.2 and 96 at scale 0.8.
            layoutParams.width = (int) (baseWidth * scale);
            layoutParams.height = (int) (baseHeight * scale);
            if (isAttached()) {
                windowManager.updateViewLayout(this.layout, layoutParams);
                // A larger window may now cross the right or bottom edge; keepInBounds clamps it
                // and updates the layout a second time.
                keepInBounds();
            }
        } else if (!listenerAttached) {
            // The flag ensures only one global-layout listener is registered while the base size
            // is unknown.
            listenerAttached = true;
            this.layout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(0, this));
        }

        // Update ball icon size
        if (ballWidth <= 0) {
            // Measured once and cached. If the icon is not laid out, the fallback is 42 dp, e.g.
            // 126 px at density 3.
            ballWidth = binding.ivBallIcon.getWidth();
            if (ballWidth <= 0) ballWidth = (int) (42 * context.getResources().getDisplayMetrics().density);
        }
        android.view.ViewGroup.LayoutParams ballParams = binding.ivBallIcon.getLayoutParams();
        if (ballParams != null) {
            // Never below 1 px; for example 126 px at scale 1.2 gives 151.
            int targetSize = Math.max((int) (ballWidth * scale), 1);
            ballParams.width = targetSize;
            ballParams.height = targetSize;
            binding.ivBallIcon.setLayoutParams(ballParams);
        }
    }

    public final boolean isAttached() {
        // A view added through WindowManager receives a parent, and removing it clears the parent,
        // so this check tracks whether the ball is attached.
        return this.layout.getParent() != null;
    }

}
