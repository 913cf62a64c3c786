/*
 * Builds and manages an overlay window that shows a feature list in a RecyclerView pinned to the
 * top-right corner. The constructor prepares the window parameters, the right-aligned list and a
 * LayoutSizeListener, then reads the saved size and alpha from BundleUtils.tokenStore. attach adds
 * the view to the WindowManager, starts layout tracking and registers the window with
 * OverlayManager under "legacyList". detach undoes those steps and clears the listener flag, so
 * the next attach adds the listener again. Attached state is judged by whether the root view has a
 * parent.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import app.holder.BundleUtils;
import app.log.AppLogger;
import app.ui3.FeatureListAdapter;

import com.bumptech.glide.c_2;

import io.elmelix.mio.databinding.FloatingWindowFeatureListBinding;
import io.elmelix.mio.utils.DataManage;

import okio.a_2;

import java.util.ArrayList;

public final class FeatureListView {

    private static final String TAG = "FloatingFeatureListView";

    public final FloatingWindowFeatureListBinding binding;
    public final WindowManager.LayoutParams layoutParams;
    public final Context appContext;
    public final WindowManager windowManager;
    public final FeatureListAdapter adapter;
    public final LayoutSizeListener layoutListener;
    /**
     * Set to the stored size percentage clamped to 0.8–1.2; it stays 1.0 when no value is stored
     * or the read fails.
     */
    public float size = 1.0f;
    /**
     * Set to the stored alpha percentage without clamping; it is also copied into
     * layoutParams.alpha and passed to OverlayManager on attach.
     */
    public float alpha = 1.0f;
    /**
     * True once layoutListener is on the view tree observer; detach clears it after removing the
     * listener.
     */
    public boolean listenerAdded = false;

    public FeatureListView(ContextWrapper context) {
        this.appContext = context.getApplicationContext();

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // The flags keep the window from taking focus or touches, so input passes through to what
        // lies beneath, and let the window be laid out over the whole screen without limits.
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
        // Short-edges cutout mode lets the window extend into a cutout on the short edges, so the
        // top-right gravity reaches the physical corner.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // With END gravity, x is measured from the right edge, so x = 0 keeps the list flush
        // right.
        this.layoutParams.gravity = Gravity.TOP | Gravity.END;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;

        this.binding = FloatingWindowFeatureListBinding.inflate(LayoutInflater.from(context));
        binding.recyclerView.setLayoutManager(new RightAlignLayoutManager(context));
        // Rows laid out while the window was still small are measured again, so the list's own size
        // (LayoutSizeListener) follows them.
        binding.recyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        // With no item animator, row changes are drawn at once instead of being animated.
        binding.recyclerView.setItemAnimator(null);
        FeatureListAdapter a = new FeatureListAdapter();
        // The adapter starts with an empty list, so the window shows no rows until items are
        // supplied.
        a.items = new ArrayList<>();
        this.adapter = a;
        binding.recyclerView.setAdapter(adapter);

        // This view is handed to a kind-1 LayoutSizeListener, which requestLayoutUpdate adds to
        // the view tree observer.
        this.layoutListener = new LayoutSizeListener(1, this);

        // Each stored value is read in its own try block, so a failure on size doesn't stop alpha
        // from loading. A failure is passed to a_2 with a message and TAG, and the default stays.
        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_SIZE.getKey())) {
                    int setInt = BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_SIZE.getKey());
                    // The percentage is divided by 100 and clamped: 150 gives 1.5 and then 1.2, 70
                    // gives 0.8, and 95 stays 0.95.
                    this.size = Math.max(0.8f, Math.min(1.2f, setInt / 100f));
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float size: "), TAG);
            }
        }

        if (BundleUtils.tokenStore != null) {
            try {
                if (BundleUtils.tokenStore.contains(DataManage.Tag.FLOAT_ALPHA.getKey())) {
                    int setInt = BundleUtils.tokenStore.getInt(DataManage.Tag.FLOAT_ALPHA.getKey());
                    // This value isn't clamped: 40 gives 0.4, and 150 would give 1.5.
                    this.alpha = setInt / 100f;
                    layoutParams.alpha = this.alpha;
                }
            } catch (Exception e) {
                a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float alpha: "), TAG);
            }
        }
    }

    public final boolean isAttached() {
        return binding.getRoot().getParent() != null;
    }

    public final void attach() {
        // Returns early when the root already has a parent, so repeated calls add the window only
        // once.
        if (isAttached()) {
            return;
        }
        try {
            WindowManager.LayoutParams p = layoutParams;
            c_2.limitObscuringOpacity(appContext, p);
            windowManager.addView(binding.getRoot(), p);
            // Runs after addView, so the listener goes on the attached root's observer and sees
            // the window's first layout.
            requestLayoutUpdate();
            // Registers two LinearWindowBoundsAlpha wrappers of this view and the current alpha
            // under "legacyList"; detach removes the same key.
            OverlayManager.putEntry("legacyList", new LinearWindowBoundsAlpha(this), new LinearWindowBoundsAlpha(this), alpha);
            AppLogger.debug(TAG, "legacy feature list attached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("legacy feature list attach failed: "), TAG, e);
        }
    }

    public final void detach() {
        if (!isAttached()) {
            return;
        }
        // Unregisters and drops the layout listener before removing the window, and resets
        // listenerAdded so the next attach registers the listener again.
        OverlayManager.removeEntry("legacyList");
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listenerAdded = false;
        try {
            windowManager.removeView(binding.getRoot());
           AppLogger.debug(TAG, "legacy feature list detached");
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("legacy feature list detach failed: "), TAG, e);
        }
    }

    public final void requestLayoutUpdate() {
        View root = binding.getRoot();
        // The flag makes sure the listener is added only once per attach. Later calls only
        // request a layout.
        if (!listenerAdded) {
            listenerAdded = true;
            ViewTreeObserver vto = root.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(layoutListener);
        }
        // The layout request runs on every call, so the global layout listener fires again after
        // each change.
        root.requestLayout();
    }
}
