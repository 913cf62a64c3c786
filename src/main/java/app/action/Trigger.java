package app.action;

import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One entry of "actionList": a shortcut key with its main actions and its per-event actions.
 */
public class Trigger {

    /** title */
    public String appName;
    /** description */
    public String label;
    /** id */
    public String packageName;
    /** group */
    public String activity;
    /** triggerModel */
    public TriggerModel triggerType;
    /** holdThresholdMs (PRESSURE_PLATE only) */
    public Integer count;
    /** releaseDelayMs (PRESSURE_PLATE only) */
    public Integer priority;
    /** action */
    public ArrayList<ActionModel> actions;
    /** events */
    public HashMap<ShortcutEventType, ArrayList<ActionModel>> extras = new HashMap<>();
}
