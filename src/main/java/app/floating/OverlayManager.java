package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import app.service.ServiceRef;
import app.ui.callbacks.DispatchTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The overlays' opacity manager (getInstance): it keeps each touch-through window's bounds and
 * alpha, and DispatchTask 24 caps the alpha of stacked windows so touches still pass through.
 * Built with a context it is the holder of the shortcut keys.
 */
public final class OverlayManager {

    /**
     * Must be volatile for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile OverlayManager instance;

    // Selects the role of this instance: 0 the opacity manager, 11 the shortcut-key holder.
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public OverlayManager() {
        kind = 0;
        primary = new Handler(Looper.getMainLooper());
        secondary = new ArrayList<>();
        tertiary = new DispatchTask(24, this);
    }

    // The shortcut-key holder: the keys by "pkg.actionId", their context and the service.
    public HashMap<String, FloatingShortcutKey> shortcutKeys;
    public ContextWrapper context;
    public ServiceRef host;

    public OverlayManager(ContextWrapper wrapper) {
        kind = 11;
        shortcutKeys = new HashMap<>();
        context = wrapper;
    }

    /**
     * Does nothing when no instance exists yet, unlike putEntry, which creates one. Only the first
     * entry with a matching key is changed, and an update is posted even if nothing matched.
     */
    public static void updateEntry(String key, float value) {
        OverlayManager sr = instance;
        if (sr == null) return;
        synchronized ((ArrayList) sr.secondary) {
            for (FloatSetting fs : (ArrayList<FloatSetting>) sr.secondary) {
                if (fs.key.equals(key)) {
                    fs.initialValue = value;
                    break;
                }
            }
        }
        sr.postUpdate();
    }

    // Screen rectangle a window with these layout params occupies; sizes <= 0 fill the screen.
    public static Rect computeWindowBounds(Context context, WindowManager.LayoutParams params) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int width = params.width;
        if (width <= 0) width = screenWidth;
        int height = params.height;
        if (height <= 0) height = screenHeight;
        // Layout direction 0 resolves START/END as left-to-right.
        int gravity = Gravity.getAbsoluteGravity(params.gravity, 0);
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // For example, screen 1080, width 300 and x 20 give left (1080-300)/2+20 = 410.
            left = (screenWidth - width) / 2 + params.x;
        } else if (horizontal == Gravity.RIGHT) {
            // With RIGHT gravity, x is measured from the right edge. For example, screen 1080,
            // width 300 and x 20 give left 760 and right 1060.
            left = screenWidth - width - params.x;
        } else {
            left = params.x;
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int top;
        if (vertical == Gravity.CENTER_VERTICAL) {
            top = (screenHeight - height) / 2 + params.y;
        } else if (vertical == Gravity.BOTTOM) {
            top = screenHeight - height - params.y;
        } else {
            top = params.y;
        }
        return new Rect(left, top, width + left, height + top);
    }

    /**
     * An existing key is replaced at the same position so list order is kept; a new key is
     * appended.
     */
    public static void putEntry(String key, BoundsProvider formatter, FloatCallback callback, float value) {
        OverlayManager sr = getInstance();
        FloatSetting fs = new FloatSetting(key, formatter, callback, value);
        synchronized ((ArrayList) sr.secondary) {
            ArrayList<FloatSetting> entries = (ArrayList<FloatSetting>) sr.secondary;
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).key.equals(fs.key)) {
                    entries.set(i, fs);
                    sr.postUpdate();
                    return;
                }
            }
            entries.add(fs);
        }
        sr.postUpdate();
    }

    public static void removeEntry(String key) {
        OverlayManager sr = instance;
        if (sr == null) return;
        synchronized ((ArrayList) sr.secondary) {
            ArrayList<FloatSetting> entries = (ArrayList<FloatSetting>) sr.secondary;
            // Iterates backwards so removing an item does not shift entries not yet visited. Every
            // duplicate of the key is removed.
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).key.equals(key)) {
                    entries.remove(i);
                }
            }
        }
        sr.postUpdate();
    }

    /**
     * Creates the default-role instance: a main-looper Handler, the settings list, and the
     * dispatch task.
     */
    public static OverlayManager getInstance() {
        if (instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }
        return instance;
    }

    public void postUpdate() {
        Handler handler = (Handler) primary;
        DispatchTask task = (DispatchTask) tertiary;
        // Removing the pending task before posting collapses a burst of changes into one run on
        // the main thread.
        handler.removeCallbacks(task);
        handler.post(task);
    }
}
