/*
 * Loads the triggers of every enabled installed config into a map keyed by "pkg.actionId" and
 * builds a matching control-panel item for each. Events from the shortcut keys are looked up there
 * and passed to the ActionExecutor. A pressure-plate press also schedules a long-press event on
 * the main thread, which a release or unregister cancels. The ENGINE_START event is sent once the
 * constructor has loaded everything, and stopExecutor sends ENGINE_STOP before it shuts the
 * executor down.
 */
package app.floating;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import app.action.ActionExecutor;
import app.action.Profile;
import app.action.Trigger;
import app.injector.CpsTrackingInjector;
import app.log.AppLogger;
import app.ui.callbacks.PluginManager;
import app.ui2.ActivityUiTask;

import indicator.ConditionBox;

import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Receives the shortcut keys' events and runs the actions of the installed configs' triggers
 * for them ("pkg.actionId" names the trigger). Error messages go to toastSink on the main thread,
 * TOAST actions to actionCallback. A pressure plate held past the long-press time also gets
 * PRESSURE_PLATE_LONG_PRESS; every trigger gets ENGINE_START when the dispatcher is made and
 * ENGINE_STOP when it stops.
 */
public final class ShortcutKeyDispatcher implements ShortcutEventListener {

    private static final String TAG = "ShortcutKeyDispatcher";

    public final ContextWrapper context;
    public final ConsumerAdapter toastSink;
    public final BiConsumerAdapter actionCallback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order is kept, so global events reach the triggers in load order.
     */
    public final LinkedHashMap<String, Trigger> actionsByKey = new LinkedHashMap<>();
    public final ArrayList<ControlActionItem> controlItems = new ArrayList<>();
    /**
     * Long-press runnables still waiting, by trigger name; an entry exists only between a press
     * and its release, unregister or long press.
     */
    public final HashMap<String, Runnable> pendingPressRunnables = new HashMap<>();
    public final CpsTrackingInjector cpsInjector;
    public final ActionExecutor actionExecutor;
    public ConditionBox indicator;

    public ShortcutKeyDispatcher(ContextWrapper context, ConsumerAdapter toastSink, BiConsumerAdapter actionCallback) {
        this.context = context;
        this.toastSink = toastSink;
        this.actionCallback = actionCallback;
        this.cpsInjector = new CpsTrackingInjector(context);
        this.actionExecutor = new ActionExecutor(context, cpsInjector, new ConsumerAdapter(1, this),
                new BiConsumerAdapter(1, this));
        for (Profile profile : new PluginManager(context, 0).listPlugins()) {
            // Configs with no settings, with the flag off or with no items are skipped.
            if (profile.settings == null || !profile.settings.flag || profile.items == null) continue;
            for (Trigger trigger : profile.items) {
                String key = profile.settings.name + "." + trigger.packageName;
                // A repeated key replaces the earlier trigger in the map, but both items are still
                // added to controlItems.
                actionsByKey.put(key, trigger);
                ControlActionItem item = new ControlActionItem(profile.settings.name, trigger.packageName, trigger.appName,
                        trigger.label, false);
                item.setGroup(trigger.activity);
                item.setTriggerModel(trigger.triggerType != null ? trigger.triggerType : TriggerModel.BUTTON);
                item.setHoldThresholdMs(trigger.count);
                item.setReleaseDelayMs(trigger.priority);
                item.setActionItem(trigger);
                controlItems.add(item);
            }
        }
        AppLogger.debug(TAG, "triggers loaded: " + actionsByKey.size());
        // Sent last, after every trigger is in the map, so each loaded trigger receives it.
        fireGlobalEvent(ShortcutEventType.ENGINE_START);
    }

    @Override
    public void onShortcutEvent(String name, ShortcutEventType type) {
        fireEvent(name, type);
    }

    public void fireEvent(String name, ShortcutEventType type) {
        Trigger trigger = actionsByKey.get(name);
        // Names with no loaded trigger are dropped without logging.
        if (trigger == null) return;
        AppLogger.debug(TAG, "event " + name + " " + type.name());
        if (type == ShortcutEventType.PRESSURE_PLATE_PRESS) {
            Runnable longPress = () -> {
                // The runnable removes its own entry first, so a later release finds nothing to
                // cancel. The long-press event passes through fireEvent again and reaches the
                // executor like any other event.
                pendingPressRunnables.remove(name);
                fireEvent(name, ShortcutEventType.PRESSURE_PLATE_LONG_PRESS);
            };
            pendingPressRunnables.put(name, longPress);
            mainHandler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        } else if (type == ShortcutEventType.PRESSURE_PLATE_RELEASE || type == ShortcutEventType.UNREGISTER) {
            Runnable pending = pendingPressRunnables.remove(name);
            if (pending != null) mainHandler.removeCallbacks(pending);
        }
        // Every event reaches the executor, the press and release included, not only the derived
        // long press.
        actionExecutor.onEvent(trigger, type);
    }

    /** An event of the whole shortcut bar, for every trigger. */
    public void fireGlobalEvent(ShortcutEventType type) {
        // Iterates over a copy of the keys, so a change to the map during dispatch does not break
        // the loop.
        for (String name : new ArrayList<>(actionsByKey.keySet())) {
            fireEvent(name, type);
        }
    }

    public void setCpsIndicator(ConditionBox indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            // A non-null indicator starts CPS tracking, with this dispatcher passed in; null stops
            // it.
            cpsInjector.start(this);
        } else {
            cpsInjector.stop();
        }
    }

    /** Shows the message through toastSink on the main thread. */
    public void showToast(String message) {
        mainHandler.post(new ActivityUiTask(4, this, message));
    }

    public void stopExecutor() {
        // Pending long presses are cancelled first, so none fires after the engine stops.
        for (Runnable pending : pendingPressRunnables.values()) mainHandler.removeCallbacks(pending);
        pendingPressRunnables.clear();
        // ENGINE_STOP is sent while the executor is still running, before shutdown.
        fireGlobalEvent(ShortcutEventType.ENGINE_STOP);
        cpsInjector.stop();
        actionExecutor.shutdown();
    }
}
