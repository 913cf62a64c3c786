package app.action;

import android.content.Context;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import app.condition.ConditionBox;
import app.injector.KeyInjector;
import app.log.AppLogger;

import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.config.KeyMapping;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.StopRepeatingCondition;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.injector.InjectionException;
import io.elmelix.mio.injector.ServiceState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Runs a trigger's actions for the shortcut-key events on worker threads, through the injector
 * (the CPS tracker, which sends through the injector of the current input mode): keys (a chord's combination keys as
 * meta state), text and toasts, each with its loop count, press time, long press, long-press
 * trigger time, hold and delay. A repeating action runs until its stop condition: the key let go
 * (TRIGGER_RELEASE), the trigger's next activation (TRIGGER_ON_CLICK), the trigger's off event
 * (FOLLOW_TRIGGER_STATE), and in every case its count or time limit (REACH_LIMIT: only those).
 * Held keys go up on the trigger's off event or releaseHold; UNREGISTER (the action switched off
 * in the control panel) stops everything of the trigger.
 */
public final class ActionExecutor {

    private static final String TAG = "ActionExecutor";
    /** Press time of a long press without its own keyHoldDuration. */
    public static final long LONG_PRESS_MS = 500L;
    /** Repeat interval when the config names none. */
    public static final int DEFAULT_INTERVAL_MS = 40;

    public final Context context;
    public final KeyInjector injector;
    public final Consumer<String> errorSink;
    public final BiConsumer<String, DelayConfig> toastSink;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final HashMap<Trigger, List<Repeat>> repeats = new HashMap<>();
    public final HashMap<Trigger, List<int[]>> heldKeys = new HashMap<>();
    public final HashSet<Trigger> pressed = new HashSet<>();

    /** One running repeat of an action. */
    public static final class Repeat {
        public final ActionModel action;
        public final StopRepeatingCondition condition;
        public volatile boolean stopped;
        public int count;

        Repeat(ActionModel action, StopRepeatingCondition condition) {
            this.action = action;
            this.condition = condition;
        }
    }

    public ActionExecutor(Context context, KeyInjector injector, Consumer<String> errorSink,
                          BiConsumer<String, DelayConfig> toastSink) {
        this.context = context;
        this.injector = injector;
        this.errorSink = errorSink;
        this.toastSink = toastSink;
    }

    /** Applies a shortcut-key event of the trigger: stops, releases, then runs its actions. */
    public void onEvent(Trigger trigger, ShortcutEventType type) {
        TriggerModel model = trigger.triggerType != null ? trigger.triggerType : TriggerModel.BUTTON;
        boolean runMain = false;
        if (type == ShortcutEventType.KEY_PRESS) {
            synchronized (this) {
                pressed.add(trigger);
            }
        } else if (type == ShortcutEventType.KEY_RELEASE) {
            synchronized (this) {
                pressed.remove(trigger);
            }
            stopRepeats(trigger, StopRepeatingCondition.TRIGGER_RELEASE);
        }
        if (type == onEvent(model)) {
            // A second activation stops the repeats that wait for it, and runs nothing new.
            runMain = stopRepeats(trigger, StopRepeatingCondition.TRIGGER_ON_CLICK) == 0;
        } else if (type == offEvent(model)) {
            releaseHold(trigger);
        } else if (type == ShortcutEventType.UNREGISTER) {
            stopAll(trigger);
        }
        if (runMain) execute(trigger, trigger.actions);
        if (trigger.extras != null) execute(trigger, trigger.extras.get(type));
    }

    public static ShortcutEventType onEvent(TriggerModel model) {
        return model == TriggerModel.SWITCH ? ShortcutEventType.KEY_ON
                : model == TriggerModel.PRESSURE_PLATE ? ShortcutEventType.PRESSURE_PLATE_PRESS : ShortcutEventType.BUTTON_PRESS;
    }

    public static ShortcutEventType offEvent(TriggerModel model) {
        return model == TriggerModel.SWITCH ? ShortcutEventType.KEY_OFF
                : model == TriggerModel.PRESSURE_PLATE ? ShortcutEventType.PRESSURE_PLATE_RELEASE : ShortcutEventType.BUTTON_RELEASE;
    }

    /** Runs the actions one after another on a worker thread. */
    public void execute(Trigger trigger, List<ActionModel> actions) {
        if (actions == null || actions.isEmpty() || executor.isShutdown()) return;
        ArrayList<ActionModel> list = new ArrayList<>(actions);
        executor.execute(() -> {
            ServiceState state = injector.getState();
            if (state != ServiceState.READY) AppLogger.debug(TAG, "injector state: " + state);
            try {
                for (ActionModel action : list) {
                    perform(trigger, action);
                }
            } catch (InjectionException e) {
                AppLogger.warn(TAG, "action failed: " + e.getMessage());
                errorSink.accept(e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    public void perform(Trigger trigger, ActionModel action) throws InjectionException, InterruptedException {
        if (action.holdSettings != null && action.holdSettings.enabled && action.holdSettings.duration != null) {
            // Long-press trigger: the action runs only when the key is still down after that time.
            Thread.sleep(action.holdSettings.duration);
            synchronized (this) {
                if (!pressed.contains(trigger)) return;
            }
        }
        if (action.background) {
            startRepeat(trigger, action);
        } else {
            int loops = action.repeatCount != null && action.repeatCount > 0 ? action.repeatCount : 1;
            for (int i = 0; i < loops; i++) {
                performOnce(trigger, action);
            }
        }
        if (action.pauseAfter != null && action.pauseAfter > 0) Thread.sleep(action.pauseAfter);
    }

    public void performOnce(Trigger trigger, ActionModel action) throws InjectionException, InterruptedException {
        ActionType type = action.type != null ? action.type : ActionType.INPUT_KEY;
        switch (type) {
            case INPUT_TEXT: {
                String text = action.text != null ? action.text : "";
                if (action.charInterval != null && action.charInterval > 0) {
                    for (int i = 0; i < text.length(); ) {
                        int end = text.offsetByCodePoints(i, 1);
                        injector.inputText(text.substring(i, end));
                        i = end;
                        if (i < text.length()) Thread.sleep(action.charInterval);
                    }
                } else if (!text.isEmpty()) {
                    injector.inputText(text);
                }
                return;
            }
            case TOAST:
                toastSink.accept(action.text, action.toastStyle);
                return;
            default: {
                int keyCode = keyCode(action.key);
                int meta = 0;
                if (type == ActionType.INPUT_KEY_GROUP && action.modifiers != null) {
                    int[] modifiers = new int[action.modifiers.size()];
                    for (int i = 0; i < modifiers.length; i++) modifiers[i] = keyCode(action.modifiers.get(i));
                    meta = KeyMapping.metaStateFor(modifiers);
                }
                if (action.hold) {
                    injector.keyDown(keyCode, meta);
                    synchronized (this) {
                        List<int[]> held = heldKeys.get(trigger);
                        if (held == null) heldKeys.put(trigger, held = new ArrayList<>());
                        held.add(new int[]{keyCode, meta});
                    }
                    return;
                }
                long holdMs = action.duration != null ? action.duration : 0L;
                if (action.longPress && action.duration == null) holdMs = LONG_PRESS_MS;
                injector.pressKey(keyCode, meta, holdMs);
            }
        }
    }

    private static int keyCode(String name) throws InjectionException {
        int keyCode = KeyMapping.getKeyCode(name);
        if (keyCode == 0) throw new InjectionException("未知按键: " + name);
        return keyCode;
    }

    public void startRepeat(Trigger trigger, ActionModel action) {
        ConditionBox timing = action.timing != null ? action.timing : new ConditionBox();
        Repeat repeat = new Repeat(action, timing.stopRepeatingConditions != null
                ? timing.stopRepeatingConditions : StopRepeatingCondition.TRIGGER_RELEASE);
        synchronized (this) {
            List<Repeat> list = repeats.get(trigger);
            if (list == null) repeats.put(trigger, list = new ArrayList<>());
            list.add(repeat);
        }
        executor.execute(() -> {
            int interval = timing.intervalDuration != null ? timing.intervalDuration : DEFAULT_INTERVAL_MS;
            int limit = timing.numberOfRepetitions != null ? timing.numberOfRepetitions : -1;
            long window = timing.repeatTime != null ? timing.repeatTime : 0L;
            long start = SystemClock.uptimeMillis();
            try {
                while (!repeat.stopped) {
                    performOnce(trigger, action);
                    repeat.count++;
                    if (limit > 0 && repeat.count >= limit) break;
                    if (window > 0 && SystemClock.uptimeMillis() - start >= window) break;
                    Thread.sleep(interval);
                }
            } catch (InjectionException e) {
                AppLogger.warn(TAG, "repeat failed: " + e.getMessage());
                errorSink.accept(e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                repeat.stopped = true;
                synchronized (this) {
                    List<Repeat> list = repeats.get(trigger);
                    if (list != null) list.remove(repeat);
                }
            }
        });
    }

    /** Stops the trigger's repeats that end on this condition; returns how many were running. */
    public synchronized int stopRepeats(Trigger trigger, StopRepeatingCondition condition) {
        List<Repeat> list = repeats.get(trigger);
        if (list == null) return 0;
        int stopped = 0;
        for (Iterator<Repeat> it = list.iterator(); it.hasNext(); ) {
            Repeat repeat = it.next();
            if (repeat.condition == condition) {
                repeat.stopped = true;
                it.remove();
                stopped++;
            }
        }
        return stopped;
    }

    /** Lets go of the keys the trigger holds down and stops its repeats that follow its state. */
    public void releaseHold(Trigger trigger) {
        stopRepeats(trigger, StopRepeatingCondition.FOLLOW_TRIGGER_STATE);
        List<int[]> held;
        synchronized (this) {
            held = heldKeys.remove(trigger);
        }
        if (held == null || executor.isShutdown()) return;
        executor.execute(() -> {
            for (int[] key : held) {
                try {
                    injector.keyUp(key[0], key[1]);
                } catch (InjectionException e) {
                    AppLogger.warn(TAG, "release failed: " + e.getMessage());
                }
            }
        });
    }

    public void releaseAllHeld() {
        ArrayList<Trigger> triggers;
        synchronized (this) {
            triggers = new ArrayList<>(heldKeys.keySet());
            triggers.addAll(repeats.keySet());
        }
        for (Trigger trigger : triggers) stopAll(trigger);
    }

    /** Stops every repeat of the trigger and lets go of its keys. */
    public void stopAll(Trigger trigger) {
        for (StopRepeatingCondition condition : StopRepeatingCondition.values()) stopRepeats(trigger, condition);
        releaseHold(trigger);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
