/*
 * Shows a touch-through overlay at the top centre of the screen with the app's title and version,
 * the input mode and a frame rate readout. The constructor fills the texts, builds the window
 * parameters and reads the stored offset, scale and opacity. attach adds the window, sizes it with
 * applyScale, registers it with OverlayManager under "statusBar" and starts the frame callback and
 * the one-second updateFps loop. detach undoes those steps, stopping the loops before the view is
 * removed.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.holder.BundleUtils;
import app.log.AppLogger;

import cn.pridatra.utils.library.DeviceInfoUtils;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.FloatingWindowStatusBarBinding;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;

import okio.a_2;

import java.util.Locale;

/**
 * Touch-through overlay at the top centre of the screen: the app's title and version, the key
 * input mode and the frames per second the overlay draws.
 */
public final class FloatingStatusBar {

    private static final String TAG = "FloatingStatusBar";

    public final ContextWrapper context;
    public final WindowManager windowManager;
    public final FloatingWindowStatusBarBinding binding;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Content scale, kept between 0.8 and 1.2 when read from the store.
     */
    public float scale = 1.0f;
    /**
     * Offset from the top edge in dp; clampYOffset turns it into px for layoutParams.y.
     */
    public int topOffsetDp = 30;

    public final Choreographer choreographer = Choreographer.getInstance();
    public final FrameCounter frameCounter = new FrameCounter(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start of the current counting window in nanoseconds; 0 means no window has begun since the
     * last reset, and updateFps then shows nothing new.
     */
    public long fpsWindowStart;
    public int frameCount;
    public final Runnable fpsUpdater = this::updateFps;

    public FloatingStatusBar(ContextWrapper wrapper) {
        this.context = wrapper;
        this.windowManager = (WindowManager) wrapper.getSystemService(Context.WINDOW_SERVICE);
        this.binding = FloatingWindowStatusBarBinding.inflate(LayoutInflater.from(wrapper));
        binding.tvStatusTitle.setText(wrapper.getApplicationInfo().loadLabel(wrapper.getPackageManager()));
        binding.tvStatusVersion.setText("v" + DeviceInfoUtils.getAppVersionName(wrapper));
        // Mode 1 shows "Shizuku"; any other value shows the IME label.
        binding.tvStatusMode.setText(FloatingWindowService.getInputModel() == 1 ? "Shizuku" : "输入法");
        binding.tvStatusBarFps.setText("FPS: --");

        // Same flags as the watermark: not focusable, not touchable, no limits.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                824,
                PixelFormat.TRANSLUCENT);
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        if (BundleUtils.configStore != null) {
            try {
                if (BundleUtils.configStore.contains(DataManage.Tag.STATUS_BAR_Y.getKey())) {
                    topOffsetDp = BundleUtils.configStore.getInt(DataManage.Tag.STATUS_BAR_Y.getKey());
                }
                if (BundleUtils.configStore.contains(DataManage.Tag.FLOAT_SIZE.getKey())) {
                    // The store holds a percentage: 100 gives 1.0, and 150 gives 1.5, which is
                    // clamped to 1.2.
                    scale = Math.max(0.8f, Math.min(1.2f, BundleUtils.configStore.getInt(DataManage.Tag.FLOAT_SIZE.getKey()) / 100f));
                }
                if (BundleUtils.configStore.contains(DataManage.Tag.STATUS_BAR_ALPHA.getKey())) {
                    // Also a percentage, not clamped: 80 gives an alpha of 0.8.
                    layoutParams.alpha = BundleUtils.configStore.getInt(DataManage.Tag.STATUS_BAR_ALPHA.getKey()) / 100f;
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load status bar settings: "), TAG);
            }
        }
        // Set after the stored offset is read, so the default of 30 dp applies only when the store
        // has no value or cannot be read.
        layoutParams.y = clampYOffset(topOffsetDp);
    }

    /**
     * The offset from the top in dp to px, rounded up so that px / density gives the dp back, kept
     * between the top edge and a third of the screen height.
     */
    public final int clampYOffset(int dp) {
        // For example, with a 2400 px high screen, density 2.75 and 30 dp: ceil(82.5) = 83, under
        // the cap of 800, so y is 83. A negative dp gives 0.
        int max = context.getResources().getDisplayMetrics().heightPixels / 3;
        return Math.max(0, Math.min((int) Math.ceil(dp * context.getResources().getDisplayMetrics().density), max));
    }

    public final boolean isAttached() {
        return binding.getRoot().getParent() != null;
    }

    public final void attach() {
        if (isAttached()) return;
        try {
            c_2.limitObscuringOpacity(context, layoutParams);
            windowManager.addView(binding.getRoot(), layoutParams);
            // Runs after addView, so isAttached is true and applyScale pushes the scaled size to
            // the window at once.
            applyScale();
            // The window's bounds and alpha go to the opacity manager, which may lower the alpha
            // while it overlaps other touch-through windows.
            OverlayManager.putEntry("statusBar", new FloatingBoundsAdapter(this), new FloatingBoundsAdapter(this), layoutParams.alpha);
            // The counters are reset before the callbacks start, so the first reading does not
            // include frames from an earlier attachment.
            fpsWindowStart = 0L;
            frameCount = 0;
            choreographer.postFrameCallback(frameCounter);
            handler.postDelayed(fpsUpdater, 1000L);
            AppLogger.debug(TAG, "status bar attached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("attach failed: "), TAG, e);
        }
    }

    public final void detach() {
        if (!isAttached()) return;
        // Both loops are stopped before the view goes, so no later tick writes to a detached view
        // or reposts itself.
        choreographer.removeFrameCallback(frameCounter);
        handler.removeCallbacks(fpsUpdater);
        OverlayManager.removeEntry("statusBar");
        try {
            windowManager.removeView(binding.getRoot());
            AppLogger.debug(TAG, "status bar detached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("detach failed: "), TAG, e);
        }
    }

    /** Frames counted since the window started, divided by its length: 60 frames in 1 s show 60. */
    public final void updateFps() {
        long now = System.nanoTime();
        if (fpsWindowStart != 0L && now > fpsWindowStart) {
            // Frames times 1e9 over the elapsed nanoseconds: 45 frames in 0.75 s give 60.
            float fps = frameCount * 1.0E9F / (now - fpsWindowStart);
            binding.tvStatusBarFps.setText(String.format(Locale.ROOT, "FPS: %.0f", fps));
        }
        // The window is reset on every tick, so each reading covers only frames since the window
        // was last started.
        fpsWindowStart = 0L;
        frameCount = 0;
        // Reposts itself, so the loop runs once per second until detach removes the callback.
        handler.postDelayed(fpsUpdater, 1000L);
    }

    /** Scales the content from its top-left corner; the window takes the scaled size. */
    public final void applyScale() {
        View board = binding.scalableContent;
        // Measured without constraints, the content reports its natural size rather than the
        // window's size.
        board.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int boardW = Math.max(board.getMeasuredWidth(), 1);
        int boardH = Math.max(board.getMeasuredHeight(), 1);
        ViewGroup.LayoutParams rl = board.getLayoutParams();
        if (rl != null) {
            // The unscaled size is fixed in the view's own layout params, because setScale only
            // transforms drawing and leaves layout unchanged.
            rl.width = boardW;
            rl.height = boardH;
            board.setLayoutParams(rl);
        }
        // For example, content 200 x 40 at scale 1.2 gives a 240 x 48 window.
        layoutParams.width = (int) (boardW * scale);
        layoutParams.height = (int) (boardH * scale);
        // A pivot at the top-left keeps the scaled content aligned with the window's top-left
        // corner.
        board.setPivotX(0);
        board.setPivotY(0);
        board.setScaleX(scale);
        board.setScaleY(scale);
        if (isAttached()) {
            windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        }
    }
}
