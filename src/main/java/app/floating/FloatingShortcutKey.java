/*
 * Manages one draggable overlay shortcut button. The constructor builds a non-focusable overlay
 * window, restores a saved position for the current orientation clamped to the screen bounds,
 * reads scale and alpha percentages from the shared store, loads the press sounds and installs a
 * touch listener. setHighlighted plays the down or up sound and repaints. dispatchEvent forwards a
 * press or release through the bar listener to the service's shortcut event listener. applySize
 * scales the window from a base size once one is known, and detach removes the window and then
 * releases the sound resources.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.service.ServiceRef;
import io.elmelix.mio.R;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.databinding.FloatingWindowShortcutKeyBinding;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;
import app.log.AppLogger;
import app.holder.BundleUtils;
import app.display.Endpoints;
import registry.Registry;

/**
 * 单个快捷操作按钮的悬浮窗管理。
 * 支持拖动、按压音效、按压/抬起事件回调。
 */
public final class FloatingShortcutKey {

    private static final String TAG = "FloatingShortcutKey";

    public final ContextWrapper context;
    public final String shortcutKeyName;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;

    /**
     * Uses the explicit width once applySize has set one; while the params are still WRAP_CONTENT
     * (negative) it falls back to the measured width, floored at 1 so clamping never works with 0
     * before the first layout.
     */
    public final int getViewWidth() {
        int w = layoutParams.width;
        return w > 0 ? w : Math.max(root.getWidth(), 1);
    }

    /**
     * Same rule as getViewWidth, applied to height.
     */
    public final int getViewHeight() {
        int h = layoutParams.height;
        return h > 0 ? h : Math.max(root.getHeight(), 1);
    }
    public final LinearLayout root;
    public final FloatingWindowShortcutKeyBinding binding;
    public final int touchSlop;

    // 默认触发模式：纯按钮
    public TriggerModel triggerModel = TriggerModel.BUTTON;

    /**
     * dispatchEvent casts its target to OverlayManager; while it is null, every event is dropped.
     */
    public ServiceRef listener;

    // 交互状态机
    public float downX;
    public float downY;
    public boolean pressed;
    public int lastSoundId;
    public int pointerId = -1;
    // 音效
    public SoundPool soundPool;
    public int clickDownSoundId;
    public AssetFileDescriptor downDescriptor;
    public AssetFileDescriptor upDescriptor;
    public final ShortcutActionRunnable downHandler = new ShortcutActionRunnable(this, 0);
    public boolean wasVisible;
    public long downTime;
    public int clickUpSoundId;
    public int touchMode;
    public int initialWindowX;
    public int initialWindowY;
    public final ShortcutActionRunnable upHandler = new ShortcutActionRunnable(this, 1);
    public long startTime;
    public boolean isTouching;
    public boolean isDragging;
    /**
     * Size multiplier; when read from the store it is limited to 0.8..1.2.
     */
    public float scale = 1.0f;
    // 文字原始大小（px）与悬浮窗原始尺寸，用于按缩放倍率重新计算
    public float baseTextSize;
    public int baseWidth;
    public int baseHeight;
    /**
     * Makes sure applySize registers only one global-layout listener while the base size is still
     * unknown.
     */
    public boolean sizeListenerAdded;
    public boolean highlighted;

    public FloatingShortcutKey(ContextWrapper context, String shortcutKeyName) {
        this.context = context;
        this.shortcutKeyName = shortcutKeyName;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Half the system touch slop, never below 4 px: a scaled slop of 24 gives 12, while 6
        // gives (int)3.0 = 3, raised to 4.
        touchSlop = Math.max((int) (vc.getScaledTouchSlop() * 0.5f), 4);

        binding = FloatingWindowShortcutKeyBinding.inflate(LayoutInflater.from(context));

        root = binding.getRoot();

        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // NOT_FOCUSABLE keeps key input with the app below, NOT_TOUCH_MODAL sends touches outside
        // the button to windows behind it, and SPLIT_TOUCH lets other windows take simultaneous
        // pointers.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                PixelFormat.TRANSLUCENT
        );
        // Short-edges cutout mode lets the button be placed over the display cutout area.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // 默认位置：左上角
        layoutParams.x = (int) (30 * context.getResources().getDisplayMetrics().density);
        layoutParams.y = (int) (30 * context.getResources().getDisplayMetrics().density);

        // 恢复上次位置（横竖屏分离存储）
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
            try {
                // Both axes must be saved, otherwise the default stays. The keys include the
                // current orientation, so portrait and landscape positions are stored separately.
                if (store.contains(positionXKey()) && store.contains(positionYKey())) {
                    int savedX = store.getInt(positionXKey());
                    int savedY = store.getInt(positionYKey());
                    Rect bounds = Endpoints.getBounds(context, root);
                    // Before the first layout getViewWidth returns 1, so with bounds 0..1080 the
                    // limit is 1079, and a saved x of 1200 from a wider screen becomes 1079.
                    layoutParams.x = clamp(savedX, bounds.left, Math.max(bounds.left, bounds.right - getViewWidth()));
                    layoutParams.y = clamp(savedY, bounds.top, Math.max(bounds.top, bounds.bottom - getViewHeight()));
                    AppLogger.debug(TAG, "shortcut key " + shortcutKeyName + " loaded pos=(" + layoutParams.x + "," + layoutParams.y + ")");
                }
            } catch (Exception e) {
                // On any store failure the default position is kept.
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load shortcut position: "), TAG);
            }
        }

        // 读取尺寸缩放倍率
        store = BundleUtils.tokenStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.FLOAT_SIZE.key())) {
                    int savedSize = store.getInt(DataManage.Tag.FLOAT_SIZE.key());
                    // Stored as a percentage: 150 gives 1.5, clamped to 1.2; 50 gives 0.8; 100
                    // gives 1.0.
                    scale = Math.max(0.8f, Math.min(1.2f, savedSize / 100f));
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float size: "), TAG);
            }
        }

        // 读取透明度
        store = BundleUtils.tokenStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.FLOAT_ALPHA.key())) {
                    int savedAlpha = store.getInt(DataManage.Tag.FLOAT_ALPHA.key());
                    // Also a percentage but not clamped: 70 gives alpha 0.7.
                    layoutParams.alpha = savedAlpha / 100f;
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load float alpha: "), TAG);
            }
        }

        initSounds();

        // 触摸监听
        root.setOnTouchListener(new FloatingTouchListener(2, this));
    }

    /**
     * Returns the stored custom URI for the down or up sound, or null when there is no store, the
     * key is absent or empty, or the read fails; null makes loadSound use the bundled raw sound.
     */
    public static String soundUri(boolean isDown) {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
            DataManage.Tag tag = isDown ? DataManage.Tag.SOUND_DOWN : DataManage.Tag.SOUND_UP;
            try {
                if (store.contains(tag.key())) {
                    String u = store.getString(tag.key());
                    if (u != null && !u.isEmpty()) return u;
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load custom shortcut sound uri: "), TAG);
            }
        }
        return null;
    }

    /**
     * Opens the URI for reading and loads it into the pool, keeping the descriptor so
     * releaseSounds can close it. If the URI is null, can't be opened or throws, the raw resource
     * is loaded instead. soundPool must already be built.
     */
    public final int loadSound(String uripath, int fallback_raw, boolean isDown) {
        if (uripath != null) {
            try {
                AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(Uri.parse(uripath), "r");
                if (afd != null) {
                    if (isDown) downDescriptor = afd; else upDescriptor = afd;
                    int id = soundPool.load(afd, 1);
                    AppLogger.debug(TAG, "shortcut key custom sound " + (isDown ? "down" : "up") + " loaded: " + uripath);
                    return id;
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load custom shortcut sound: "), TAG);
            }
        }
        return soundPool.load(context, fallback_raw, 1);
    }

    /**
     * Limits value to [min, max], and min wins if the range is inverted: clamp(1200, 0, 1079) =
     * 1079, clamp(5, 10, 3) = 10.
     */
    public static int clamp(int value, int min, int max) {
        if (max < min) return min;
        return Math.max(min, Math.min(value, max));
    }

    /** 分发按压/抬起事件到服务 */
    public final void dispatchEvent(ShortcutEventType type) {
        if (listener != null) {
            OverlayManager bar = (OverlayManager) listener.target;
            String name = this.shortcutKeyName;
            AppLogger.debug("FloatingShortcutBar", "shortcut key event: " + name + " trigger=" + triggerModel + " event=" + type);
            ServiceRef serviceRef = bar.host;
            if (serviceRef != null) {
                ShortcutEventListener eventListener = ((FloatingWindowService) serviceRef.target).shortcutEventListener;
                if (eventListener != null) {
                    eventListener.onShortcutEvent(name, type);
                }
            }
        }
    }

    /**
     * The key includes the name and orientation: name "A" in landscape gives
     * AppConfig.floatShortcut.A.L.X.
     */
    public final String positionXKey() {
        boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return "AppConfig.floatShortcut." + shortcutKeyName + "." + (land ? "L" : "P") + ".X";
    }

    /**
     * Chooses orientation by the same test as positionXKey, so both axes are read from and written
     * to the same orientation.
     */
    public final String positionYKey() {
        boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return "AppConfig.floatShortcut." + shortcutKeyName + "." + (land ? "L" : "P") + ".Y";
    }

    /** 更新悬浮窗位置到 WindowManager */
    public final void updatePosition() {
        // updateViewLayout needs an attached view, so this returns without changes while detached.
        if (!isAttached()) return;
        Rect bounds = Endpoints.getBounds(context, root);
        // Re-clamping before the push keeps a dragged or rotated button from being left outside
        // the current bounds.
        layoutParams.x = clamp(layoutParams.x, bounds.left, Math.max(bounds.left, bounds.right - getViewWidth()));
        layoutParams.y = clamp(layoutParams.y, bounds.top, Math.max(bounds.top, bounds.bottom - getViewHeight()));
        windowManager.updateViewLayout(root, layoutParams);
    }

    /** 按缩放倍率应用悬浮窗尺寸；尚未得到原始尺寸时等待首次布局 */
    public final void applySize() {
        View view = root;
        // With a known base size, for example 160x80 at scale 1.2, the window becomes 192x96 and
        // the text is rescaled to match.
        if (baseWidth > 0) {
            layoutParams.width = (int) (baseWidth * scale);
            layoutParams.height = (int) (baseHeight * scale);
            if (isAttached()) {
                windowManager.updateViewLayout(view, layoutParams);
            }
            applyTextSize();
            return;
        }
        // baseWidth stays 0 until something sets it; until then, repeated calls register the
        // layout listener only once.
        if (sizeListenerAdded) return;
        sizeListenerAdded = true;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(2, this));
    }

    /** 切换按压状态，播放对应音效并刷新外观 */
    public final void setHighlighted(boolean isPressed) {
        // Repeated calls with the same state return early, so each real change plays one sound
        // (while the pool exists) and repaints once.
        if (pressed == isPressed) return;
        pressed = isPressed;
        if (isPressed) {
            if (soundPool != null) {
                soundPool.play(clickDownSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        } else {
            if (soundPool != null) {
                soundPool.play(clickUpSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        updateBackground();
    }

    /** 释放音频资源 */
    public final void releaseSounds() {
        if (soundPool != null) {
            soundPool.release();
            // Setting the pool to null makes setHighlighted skip playback and makes repeated calls do
            // nothing.
            soundPool = null;
        }
        // Descriptors are closed after the pool is released; a failed close is ignored, so the
        // other descriptor is still closed and both are set to null.
        if (downDescriptor != null) {
            try { downDescriptor.close(); } catch (Exception ignored) {}
            downDescriptor = null;
        }
        if (upDescriptor != null) {
            try { upDescriptor.close(); } catch (Exception ignored) {}
            upDescriptor = null;
        }
    }

    /** 按缩放倍率设置文字大小 */
    public final void applyTextSize() {
        // The first call records the current size as the base, so later calls scale from the
        // original size and don't compound: base 42 px at 1.2 gives 50.4 px.
        if (baseTextSize <= 0f) {
            baseTextSize = binding.shortcutKeyText.getTextSize();
        }
        binding.shortcutKeyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
    }

    /** 初始化按下/抬起音效，优先使用自定义音效 */
    public final void initSounds() {
        // Media usage plays the sounds on the media stream; two streams let a down sound and an up
        // sound overlap.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
        // The pool must exist before loadSound runs; the down and up IDs are kept separately for
        // setHighlighted.
        clickDownSoundId = loadSound(soundUri(true), R.raw.click_down, true);
        clickUpSoundId = loadSound(soundUri(false), R.raw.click_up, false);
    }

    /** 从 WindowManager 移除悬浮窗并释放音频资源 */
    public final void detach() {
        // Only an attached view is removed, and sounds are released only after removeView
        // succeeds; if it throws, or if the key was never attached, the sounds stay loaded.
        if (isAttached()) {
            try {
                windowManager.removeView(root);
                releaseSounds();
                AppLogger.debug(TAG, "shortcut key detached: " + shortcutKeyName);
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("detach failed: "), TAG, e);
            }
        }
    }

    /** 根据按压状态刷新背景与文字颜色 */
    public final void updateBackground() {
        // A new drawable is built on each call with 12 dp corners and a 1 dp stroke. Pressed uses
        // a primary fill and border with on-primary text; idle uses the highest surface-container
        // fill, an outline border and secondary text.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(12));
        if (pressed) {
            drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            drawable.setStroke(dp(1), ContextCompat.getColor(context, R.color.colorPrimary));
            binding.shortcutKeyText.setTextColor(ContextCompat.getColor(context, R.color.colorOnPrimary));
        } else {
            drawable.setColor(ContextCompat.getColor(context, R.color.colorSurfaceContainerHighest));
            drawable.setStroke(dp(1), ContextCompat.getColor(context, R.color.colorOutline));
            binding.shortcutKeyText.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
        }
        binding.shortcutKeyCard.setBackground(drawable);
    }

    public final boolean isAttached() {
        // A root added to the window manager has a parent, and removeView clears it.
        return root.getParent() != null;
    }

    /**
     * Truncates the result: 12 dp at density 2.75 gives 33 px.
     */
    public final int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
