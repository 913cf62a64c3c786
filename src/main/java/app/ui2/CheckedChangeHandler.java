/*
 * Dispatches one checked-state change to one of three behaviours chosen by kind, with owner and
 * target cast to types that depend on that kind. Kind 0 writes the developer-mode flag into a
 * Registry, flushes it and refreshes the activity's views. Kind 1 stores the flag on a
 * ConfigOptions object and marks the editor as having unsaved changes. Any other kind toggles a
 * ControlActionItem and, when the holder's adapter links to a panel, pushes the change through the
 * panel's action map and the floating service's shortcut dispatcher.
 */
package app.ui2;

import app.action.Trigger;
import app.log.AppLogger;
import app.ui3.ControlPanelViewHolder;
import io.elmelix.mio.DeveloperModeActivity;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

import java.util.HashMap;

public final class CheckedChangeHandler implements
		android.widget.CompoundButton.OnCheckedChangeListener {
/**
 * Selects the branch in onCheckedChanged: 0 and 1 are handled explicitly, and every other value
 * falls to the control-panel branch.
 */
public final int kind;
/**
 * Owner and target must have the runtime types the chosen kind casts them to; otherwise the cast
 * throws ClassCastException when the listener fires.
 */
public final Object owner;
public final Object target;
	public CheckedChangeHandler(int i0, Object owner, Object target) {
		this.kind = i0;
		this.owner = owner;
		this.target = target;
	}

@Override
public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
    Object target1 = this.target;
    Object owner1 = this.owner;
    int i0 = this.kind;
    switch (i0) {
        case 0: {
            final int NG = DeveloperModeActivity.NONE;
            DeveloperModeActivity activity = (DeveloperModeActivity) owner1;
            Registry registry = (Registry) target1;
            // With no registry the preference is not stored, but the developer-mode views are
            // still updated below.
            if (registry != null) {
                activity.getClass();
                registry.put(DataManage.Tag.APP_CONFIG_DEVELOPER_MODE.getKey(), isChecked);
                registry.flush();
            }
            activity.updateDevModeViews(isChecked);
            return;
        }
        case 1: {
            final int NG = io.elmelix.mio.VisualEditorActivity.NO_FLAGS;
            io.elmelix.mio.VisualEditorActivity activity = (io.elmelix.mio.VisualEditorActivity) owner1;
            activity.getClass();
            ((app.action.ConfigOptions) target1).flag = isChecked;
            // Marks the draft dirty; the flag change itself is not saved here.
            activity.hasUnsavedChanges = true;
            return;
        }
        default: {
            ControlPanelViewHolder holder = (ControlPanelViewHolder) owner1;
            holder.getClass();
            io.elmelix.mio.bean.ControlActionItem item = (io.elmelix.mio.bean.ControlActionItem) target1;
            item.setEnabled(isChecked);
            // Without a linked handler only the item's enabled state changes, and the map, service
            // and log steps are skipped.
            ActivityEventHandler vh = holder.adapter.target;
            if (vh != null) {
                app.floating.FloatingControlPanel panel = (app.floating.FloatingControlPanel) vh.target;
                panel.getClass();
                // The key joins package name and action id with a dot, e.g. package "a.b" and id
                // "jump" give "a.b.jump"; the same key is logged at the end.
                String key = item.getPackageName() + "." + item.getActionId();
                HashMap actionMap = panel.actionMap;
                if (actionMap != null) {
                    actionMap.put(key, isChecked);
                }
                item.setEnabled(isChecked);
                FloatingWindowService svc = panel.service;
                if (svc != null) {
                    // This applies only when turning off a SWITCH or PRESSURE_PLATE action: its
                    // trigger is looked up by shortcut key and any hold on it is released through
                    // the executor before the unregister event is fired.
                    if (!isChecked && (item.getTriggerModel() == io.elmelix.mio.config.TriggerModel.SWITCH || item.getTriggerModel() == io.elmelix.mio.config.TriggerModel.PRESSURE_PLATE)) {
                        app.floating.ShortcutKeyDispatcher dispatcher = svc.shortcutController;
                        if (dispatcher != null) {
                            String shortcutKeyStr = FloatingWindowService.shortcutKey(item);
                            Trigger trigger = (Trigger) dispatcher.actionsByKey.get(shortcutKeyStr);
                            if (trigger != null) {
                                app.action.ActionExecutor executor = dispatcher.actionExecutor;
                                if (executor != null) {
                                    executor.releaseHold(trigger);
                                }
                            }
                        }
                    }
                    app.floating.ShortcutKeyDispatcher dispatcher2 = svc.shortcutController;
                    if (dispatcher2 != null) {
                        // Checking registers the shortcut and unchecking unregisters it.
                        io.elmelix.mio.config.ShortcutEventType eventType = isChecked
                                ? io.elmelix.mio.config.ShortcutEventType.REGISTER
                                : io.elmelix.mio.config.ShortcutEventType.UNREGISTER;
                        dispatcher2.fireEvent(FloatingWindowService.shortcutKey(item), eventType);
                    }
                    // After the event, the service re-syncs its shortcut keys and then refreshes
                    // the shortcut list.
                    svc.syncShortcutKeys();
                    svc.refreshShortcutList();
                    // The toast needs both the service's toast setting and a non-null title; it
                    // shows the title followed by an on or off suffix.
                    if (svc.actionToastEnabled && item.getTitle() != null) {
                        svc.showMessage(item.getTitle() + (isChecked ? " 已开启" : " 已关闭"));
                    }
                }
                AppLogger.debug("FloatingControlPanel", "action visibility: " + key + "=" + isChecked);
            }
            return;
        }
    }
}
}
