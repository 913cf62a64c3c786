/*
 * Mutable data holder describing one control action for a package. It holds identifiers and texts,
 * an enabled flag, a trigger mode, an attached Trigger and two optional millisecond timings.
 * Getters and setters pass values straight through with no validation, so any range rules must be
 * kept by callers.
 */
package io.elmelix.mio.bean;

import app.action.Trigger;

import io.elmelix.mio.config.TriggerModel;

public class ControlActionItem {
    private String packageName;
    private String actionId;
    private String title;
    private String description;
    private String group;
    /**
     * Defaults to BUTTON for both constructors until setTriggerModel changes it.
     */
    private TriggerModel triggerModel = TriggerModel.BUTTON;
    private Trigger actionItem;
    private boolean enabled;
    /**
     * Boxed Integer, like holdThresholdMs, so that null can mean no value was set, which is
     * distinct from 0 ms. Callers that unbox either value must check for null first.
     */
    private Integer releaseDelayMs;
    private Integer holdThresholdMs;

    public ControlActionItem() {
    }

    /**
     * Sets only the five listed fields. Group, the Trigger and both timings stay null until set.
     */
    public ControlActionItem(String packageName, String actionId, String title, String description, boolean enabled) {
        this.packageName = packageName;
        this.actionId = actionId;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
    }

    public String getActionId() {
        return actionId;
    }

    public Trigger getActionItem() {
        return actionItem;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup() {
        return group;
    }

    public Integer getHoldThresholdMs() {
        return holdThresholdMs;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getReleaseDelayMs() {
        return releaseDelayMs;
    }

    public String getTitle() {
        return title;
    }

    public TriggerModel getTriggerModel() {
        return triggerModel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionItem(Trigger actionItem) {
        this.actionItem = actionItem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHoldThresholdMs(Integer holdThresholdMs) {
        this.holdThresholdMs = holdThresholdMs;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReleaseDelayMs(Integer releaseDelayMs) {
        this.releaseDelayMs = releaseDelayMs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerModel(TriggerModel triggerModel) {
        this.triggerModel = triggerModel;
    }
}
