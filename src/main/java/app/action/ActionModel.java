package app.action;

import app.condition.ConditionBox;
import app.settings.LongPressSettings;
import io.elmelix.mio.config.ActionType;

import java.util.List;

/**
 * One action of a trigger or event. The JSON key each field holds is named beside it.
 */
public class ActionModel {

    public ActionType type;
    public String key;
    public String text;
    /** repeat */
    public boolean background;
    public boolean longPress;
    public boolean hold;
    /** delayMs */
    public Long pauseAfter;
    /** charDelayMs */
    public Long charInterval;
    /** loopCount */
    public Integer repeatCount;
    /** keyHoldDuration */
    public Long duration;
    /** combinationKeys */
    public List<String> modifiers;
    /** toastSettings */
    public DelayConfig toastStyle;
    /** duplicateConfiguration */
    public ConditionBox timing;
    /** longPressSettings */
    public LongPressSettings holdSettings;
}
