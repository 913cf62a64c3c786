/*
 * Shows a fixed-size overlay window in the top-right corner that ignores touches and draws a list
 * of control items with OpenGL through SolsticeUI. Small static getters read display and
 * notification settings from BundleUtils.tokenStore. Each getter falls back to a hard-coded
 * default when the store is null, lacks the key or throws. The constructor builds the window
 * parameters and GL view, pushes default and stored settings, then restores scale and alpha.
 * Callers fill controlItems; attach() adds the view, pushes the items and registers with
 * OverlayManager, and detach() undoes both.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.holder.BundleUtils;
import app.log.AppLogger;
import com.bumptech.glide.c_2;
import io.elmelix.mio.R;
import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.floating.SolsticeUI;
import io.elmelix.mio.utils.DataManage;
import okio.a_2;

import java.util.ArrayList;

public final class FloatingFeatureList {

    private static final String TAG = "FloatingFeatureList";

    public final WindowManager windowManager;
    public final GLSurfaceView glView;
    public final WindowManager.LayoutParams layoutParams;
    public final Context context;
    /**
     * Items shown in the list; pushItems copies them to SolsticeUI, so edits here appear only
     * after the next push.
     */
    public final ArrayList<ControlActionItem> controlItems = new ArrayList<>();
    /**
     * Uniform view scale, applied around the top-right pivot in updateLayout; when loaded from
     * storage it is clamped to 0.8–1.2.
     */
    public float scale = 1f;
    /**
     * Window opacity, also handed to OverlayManager when attaching.
     */
    public float alpha = 1f;

    public FloatingFeatureList(ContextWrapper context) {
        // The application context is kept for later resource and colour lookups, while the window
        // manager is taken from the passed context.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Sizes are converted to pixels, e.g. 260 dp at density 2.75 becomes 715 px.
        int w = dp(260, context);
        int h = dp(600, context);

        // Not touchable and not focusable, so touches and key input go to the windows beneath. The
        // layout flags let the window extend past the screen edges.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams = new WindowManager.LayoutParams(w, h, type, flags, PixelFormat.TRANSLUCENT);
        // Allows drawing into a display cutout along the short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Anchored to the top-right corner; x and y are offsets from that corner.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.x = 0;
        layoutParams.y = 0;
        glView = new GLSurfaceView(context);
        // OpenGL ES 3 context with 8-bit RGBA, a 16-bit depth buffer and no stencil. The
        // translucent holder format lets unpainted pixels show the screen below.
        glView.setEGLContextClientVersion(3);
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glView.setRenderer(new GlRenderer(this));
        // Redraws every frame rather than only on request.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Baseline renderer defaults; applySettings below overwrites the right offset and
        // watermark text with stored values.
        SolsticeUI.SetWatermarkText("");
        SolsticeUI.SetFontSize(24f);
        SolsticeUI.SetRightOffset(10f);
        SolsticeUI.SetDisplay(featureListStyle());
        SolsticeUI.SetTextShadow(true);
        SolsticeUI.SetShadowOffset(1f);

        applySettings();
        applyNotifySettings();
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_SIZE.getKey())) {
                    // Stored as a percentage and clamped to 80–120%, e.g. 150 gives 1.5, which
                    // becomes 1.2.
                    scale = Math.max(0.8f, Math.min(1.2f, BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_SIZE.getKey()) / 100f));
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float size: "), TAG);
            }
        }

        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_ALPHA.getKey())) {
                    // Also a percentage, e.g. 60 gives 0.6; it is copied into the window params so
                    // the whole window fades.
                    alpha = BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_ALPHA.getKey()) / 100f;
                    layoutParams.alpha = alpha;
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float alpha: "), TAG);
            }
        }
    }

    /**
     * Returns the stored display style, or 2 when the store is null, has no value or throws.
     */
    public static int featureListStyle() {
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_STYLE.getKey())) {
                    return BundleUtils.tokenStore.getInt(DataManage.Tag.FEATURE_LIST_STYLE.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list style: "), TAG);
            }
        }
        return 2;
    }

    /**
     * Defaults to true when nothing usable is stored.
     */
    public static boolean isNewFeatureListEnabled() {
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.NEW_FEATURE_LIST_ENABLED.getKey())) {
                    return BundleUtils.tokenStore.getBoolean(DataManage.Tag.NEW_FEATURE_LIST_ENABLED.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new feature list enabled: "), TAG);
            }
        }
        return true;
    }

    public static String watermarkText() {
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.WATERMARK_TEXT.getKey())) {
                    String val = BundleUtils.tokenStore.getString(DataManage.Tag.WATERMARK_TEXT.getKey());
                    // Only empty text, or text made of letters, digits, whitespace, underscores
                    // and hyphens, is returned. E.g. "My List_2" passes, while "ab!" falls back to
                    // the fixed default text.
                    if (val.isEmpty() || val.matches("[a-zA-Z0-9\\s_-]+")) return val;
                    return "Mio";
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list watermark text: "), TAG);
            }
        }
        return "Mio";
    }

    /**
     * Defaults to 0 when nothing usable is stored.
     */
    public static int newToastPosition() {
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.NEW_TOAST_POSITION.getKey())) {
                    return BundleUtils.tokenStore.getInt(DataManage.Tag.NEW_TOAST_POSITION.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new toast position: "), TAG);
            }
        }
        return 0;
    }

    /**
     * Reads five feature-list settings and pushes each to SolsticeUI at once. A failed read resets
     * only that one setting to its default.
     */
    public static void applySettings() {
        int fontSize = 24;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_FONT_SIZE.getKey())) {
                    fontSize = BundleUtils.tokenStore.getInt(DataManage.Tag.FEATURE_LIST_FONT_SIZE.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list font size: "), TAG);
            }
        }
        SolsticeUI.SetFeatureListFontSize(fontSize);

        int rightOffset = 10;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_RIGHT_OFFSET.getKey())) {
                    rightOffset = BundleUtils.tokenStore.getInt(DataManage.Tag.FEATURE_LIST_RIGHT_OFFSET.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list right offset: "), TAG);
            }
        }
        SolsticeUI.SetRightOffset(rightOffset);

        boolean glow = true;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_GLOW.getKey())) {
                    glow = BundleUtils.tokenStore.getBoolean(DataManage.Tag.FEATURE_LIST_GLOW.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list glow: "), TAG);
            }
        }
        SolsticeUI.SetGlow(glow);

        int glowStrength = 24;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_GLOW_STRENGTH.getKey())) {
                    glowStrength = BundleUtils.tokenStore.getInt(DataManage.Tag.FEATURE_LIST_GLOW_STRENGTH.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list glow strength: "), TAG);
            }
        }
        // Glow strength is a percentage; 100% maps to a radius of 5.
        float glowRadius = glowStrength / 100f * 5f;
        // Density is 1.5 times the radius, rounded and clamped to 1–8. The default 24 gives radius
        // 1.2 and density 2, 100 gives 5 and 8, and 0 gives 0 and 1.
        SolsticeUI.SetGlowRadius(glowRadius);
        SolsticeUI.SetGlowDensity(Math.max(1, Math.min(8, Math.round(glowRadius * 1.5f))));

        boolean watermark = false;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FEATURE_LIST_WATERMARK.getKey())) {
                    watermark = BundleUtils.tokenStore.getBoolean(DataManage.Tag.FEATURE_LIST_WATERMARK.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load feature list watermark: "), TAG);
            }
        }
        // The text is looked up only when the watermark is on; otherwise an empty string is sent.
        SolsticeUI.SetWatermarkText(watermark ? watermarkText() : "");
    }

    public static int newToastColor(Context ctx) {
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.NEW_TOAST_COLOR.getKey())) {
                    int val = BundleUtils.tokenStore.getInt(DataManage.Tag.NEW_TOAST_COLOR.getKey());
                    // -1 means no custom colour, so the theme's primary colour is used instead.
                    if (val != -1) return val;
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new toast color: "), TAG);
            }
        }
        return ContextCompat.getColor(ctx, R.color.colorPrimary);
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest int.
     */
    public static int dp(int value, Context ctx) {
        return Math.round(value * ctx.getResources().getDisplayMetrics().density);
    }

    public boolean isAttached() {
        // A view added to WindowManager has a parent until it is removed, so this reports whether
        // the window is shown.
        return glView.getParent() != null;
    }

    public void pushItems() {
        // Sends three parallel arrays with one entry per item, in list order.
        int n = controlItems.size();
        String[] titles = new String[n];
        String[] ids = new String[n];
        boolean[] checks = new boolean[n];
        for (int i = 0; i < n; i++) {
            ControlActionItem item = controlItems.get(i);
            // A null title is sent as an empty string.
            titles[i] = item.getTitle() != null ? item.getTitle() : "";
            // The id joins package name and action id with a dot, e.g. "com.x" and "7" give
            // "com.x.7".
            ids[i] = item.getPackageName() + "." + item.getActionId();
            // Every item is sent as checked.
            checks[i] = true;
        }
        SolsticeUI.SetItems(titles, ids, checks);
    }

    /** The renderer was (re)initialised on a new surface: it gets the settings and items again. */
    public void onSurfaceReady() {
        applySettings();
        applyNotifySettings();
        pushItems();
    }

    /**
     * Pushes notification settings. It is an instance method because the colour lookup needs the
     * stored context.
     */
    public void applyNotifySettings() {
        int fontSize = 20;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.NEW_TOAST_FONT_SIZE.getKey())) {
                    fontSize = BundleUtils.tokenStore.getInt(DataManage.Tag.NEW_TOAST_FONT_SIZE.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new toast font size: "), TAG);
            }
        }
        SolsticeUI.SetNotifyFontSize(fontSize);

        SolsticeUI.SetNotifyPosition(newToastPosition());

        boolean gradient = false;
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.NEW_TOAST_GRADIENT.getKey())) {
                    gradient = BundleUtils.tokenStore.getBoolean(DataManage.Tag.NEW_TOAST_GRADIENT.getKey());
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new toast gradient: "), TAG);
            }
        }
        SolsticeUI.SetNotifyGradient(gradient);

        // Skipped when context is null, so the renderer keeps its current colour.
        if (context != null) {
            SolsticeUI.SetNotifyColor(newToastColor(context));
        }
    }

    public void attach() {
        // The guard avoids a second addView of the same view, which WindowManager rejects.
        if (isAttached()) return;
        try {
            c_2.limitObscuringOpacity(context, layoutParams);
            windowManager.addView(glView, layoutParams);
            // Items and layout are pushed after addView, so updateLayout's isAttached check passes
            // and the scale reaches the live window.
            pushItems();
            updateLayout();
            // Registers under the key "featureList", which detach removes, together with the
            // current alpha.
            OverlayManager.putEntry("featureList", new OverlayAdapter(this), new OverlayAdapter(this), alpha);
            AppLogger.debug(TAG, "feature list attached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("attach failed: "), TAG, e);
        }
    }

    public void updateLayout() {
        WindowManager.LayoutParams lp = layoutParams;
        // The pivot sits at the right edge and top, matching the TOP|END gravity, so scaling keeps
        // the top-right corner fixed. A non-positive width (match or wrap) falls back to the
        // screen width.
        int px = lp.width <= 0 ? context.getResources().getDisplayMetrics().widthPixels : lp.width;
        glView.setPivotX(px);
        glView.setPivotY(0);
        glView.setScaleX(scale);
        glView.setScaleY(scale);
        // updateViewLayout only works for an added view, so before attach this step only sets the
        // view's scale.
        if (isAttached()) {
            windowManager.updateViewLayout(glView, lp);
        }
    }

    public void detach() {
        if (!isAttached()) return;
        // The OverlayManager entry is dropped first, so it is removed even if removeView throws.
        OverlayManager.removeEntry("featureList");
        try {
            windowManager.removeView(glView);
            AppLogger.debug(TAG, "feature list detached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("detach failed: "), TAG, e);
        }
    }
}
