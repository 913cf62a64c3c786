/*
 * Builds and manages a non-interactive overlay in the bottom-left corner that shows the app
 * version and an encoded user string. The constructor fills both text fields, prepares the window
 * parameters and reads the saved size and alpha. attach adds the window, applies the scale through
 * updateScale and registers the window with OverlayManager under "watermark"; detach unregisters
 * it and removes it. updateScale keeps the window size and the content scale in step and can run
 * before or after attach.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.holder.BundleUtils;
import app.log.AppLogger;

import cn.pridatra.utils.library.DeviceInfoUtils;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.FloatingWindowWatermarkBinding;
import io.elmelix.mio.utils.DataManage;

import okio.a_2;

import java.nio.charset.StandardCharsets;

public final class WatermarkView {

    private static final String TAG = "FloatingWatermark";

    public final ContextWrapper context;
    public final WindowManager windowManager;
    public final FloatingWindowWatermarkBinding binding;
    /**
     * Set to the stored size percentage clamped to 0.8–1.2; updateScale applies it to both the
     * content and the window.
     */
    public float scale = 1.0f;
    public float alpha = 1.0f;
    public final WindowManager.LayoutParams layoutParams;

    public WatermarkView(ContextWrapper wrapper) {
        this.context = wrapper;
        this.windowManager = (WindowManager) wrapper.getSystemService(Context.WINDOW_SERVICE);
        this.binding = FloatingWindowWatermarkBinding.inflate(LayoutInflater.from(wrapper));
        String versionName = DeviceInfoUtils.getAppVersionName(wrapper);
        // The version name gets a "v" prefix, so "1.2" is shown as "v1.2".
        binding.tvWatermarkVersion.setText("v" + versionName);

        int sub;
        // Any failed read, including one where tokenStore is null, is passed to a_2 and falls back
        // to 0.
        try {
            sub = BundleUtils.tokenStore.getInt(DataManage.Tag.TOKEN_SUB.getKey());
        } catch (Exception e) {
            a_2.ぷlтăΉ(e, new StringBuilder("getSub error: "), "UserToken");
            sub = 0;
        }
        String subText = String.valueOf(sub);
        String appId;
        // A failed read is passed to a_2 with the "AppToken" tag, and a fallback value is used.
        try {
            appId = BundleUtils.tokenStore.getString(DataManage.Tag.APP_ID.getKey());
        } catch (Exception e) {
            a_2.ぷlтăΉ(e, new StringBuilder("getAppId error: "), "AppToken");
            appId = "";
        }
        // "<sub>.<appId>;" shown as single-line Base64 without padding
        String uid = subText + "." + appId + ";";
        // The UTF-8 bytes are encoded as one line without padding characters; sub 7 with app id
        // abc gives the 6-byte input "7.abc;".
        binding.tvWatermarkUid.setText(
                Base64.encodeToString(uid.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING | Base64.NO_WRAP));

        int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // Same flag set as the feature list window: the overlay takes no focus and no touches, and
        // it can lay out over the whole screen without limits.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // With START gravity, x counts from the left edge, and with BOTTOM, y counts up from the
        // bottom edge, so zero offsets put the watermark in the bottom-left corner.
        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;

        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_SIZE.getKey())) {
                    int setInt = BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_SIZE.getKey());
                    // Same clamp as the feature list: 90 gives 0.9, and 50 gives 0.8.
                    this.scale = Math.max(0.8f, Math.min(1.2f, setInt / 100f));
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float size: "), TAG);
            }
        }

        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_ALPHA.getKey())) {
                    int setInt = BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_ALPHA.getKey());
                    // This value isn't clamped; the same value goes to the window now and to
                    // OverlayManager on attach.
                    float value = setInt / 100f;
                    layoutParams.alpha = value;
                    this.alpha = value;
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float alpha: "), TAG);
            }
        }
    }

    public final void attach() {
        // Returns early when the root already has a parent, so the window is added only once.
        if (isAttached()) return;

        try {
            WindowManager.LayoutParams p = layoutParams;
            c_2.limitObscuringOpacity(context, p);

            windowManager.addView(binding.getRoot(), p);
            // updateScale runs after addView, so its isAttached check passes and the computed size
            // reaches the window through updateViewLayout.
            updateScale();
            // Two WindowBoundsAlpha wrappers and the current alpha are registered under
            // "watermark"; detach removes that key first.
            OverlayManager.putEntry("watermark", new WindowBoundsAlpha(this), new WindowBoundsAlpha(this), alpha);
            AppLogger.debug(TAG, "watermark attached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("attach failed: "), TAG, e);
        }
    }

    public final boolean isAttached() {
        return binding.getRoot().getParent() != null;
    }

    public final void detach() {
        if (!isAttached()) return;

        // The entry is removed before removeView, so OverlayManager drops it even when removeView
        // throws.
        OverlayManager.removeEntry("watermark");
        try {
            windowManager.removeView(binding.getRoot());
           AppLogger.debug(TAG, "watermark detached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("detach failed: "), TAG, e);
        }
    }

    public final void updateScale() {
        FloatingWindowWatermarkBinding b = binding;
        View board = b.scalableContent;
        // Measuring with UNSPECIFIED specs gives the content's natural size, free of the current
        // window's limits.
        board.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Each dimension is raised to at least 1, so an empty board still gets a positive size.
        int boardW = Math.max(board.getMeasuredWidth(), 1);
        int boardH = Math.max(board.getMeasuredHeight(), 1);
        ViewGroup.LayoutParams rl = board.getLayoutParams();
        if (rl != null) {
            // Fixing the board's layout size to its measured size keeps it at natural size when
            // the window is smaller or larger; the scale below only changes how it is drawn.
            rl.width = boardW;
            rl.height = boardH;
            board.setLayoutParams(rl);
        }
        WindowManager.LayoutParams p = layoutParams;
        // The window size is the natural size times scale, truncated: a 200×50 board at 1.2 gives
        // a 240×60 window, and at 0.85 gives 170×42.
        p.width = (int) (boardW * scale);
        p.height = (int) (boardH * scale);
        // With the pivot at the top-left corner, scaling grows right and down from the origin and
        // matches the window sized above.
        board.setPivotX(0);
        board.setPivotY(0);
        board.setScaleX(scale);
        board.setScaleY(scale);
        // Before attach only the params change, and attach's addView then uses them.
        if (isAttached()) {
            FrameLayout root = b.getRoot();
            windowManager.updateViewLayout(root, p);
        }
    }
}
