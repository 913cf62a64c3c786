/*
 * Plain data holder for one list entry, with name, description, version, package, warning and flag
 * fields. It also carries four optional callbacks that a screen can attach to each entry. The
 * setters store values as given, with no checks. Every callback stays null until its setter is
 * called, so callers must test for null before invoking one.
 */
package io.elmelix.mio.bean;

public class Config {
    private String name;
    private String description;
    private boolean locked;
    private String version;
    private String packageName;
    private boolean enabled;
    private String warning;

    public Config() {
    }

    /**
     * The state argument sets enabled. Locked is not a parameter and stays false; the no-argument
     * constructor leaves every field null or false.
     */
    public Config(String name, String description, String version, String packageName, boolean state, String warning) {
        this.name = name;
        this.description = description;
        this.version = version;
        this.packageName = packageName;
        this.enabled = state;
        this.warning = warning;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getWarning() {
        return warning;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // ==================== 回调相关 ====================

    private OnClickListener onEditClickListener;
    private OnClickListener onDeleteClickListener;
    private OnClickListener onCheckUpdateClickListener;
    private OnEnableChangeListener onEnableChangeListener;

    public OnClickListener getOnEditClickListener() { return onEditClickListener; }
    public void setOnEditClickListener(OnClickListener listener) { this.onEditClickListener = listener; }

    public OnClickListener getOnDeleteClickListener() { return onDeleteClickListener; }
    public void setOnDeleteClickListener(OnClickListener listener) { this.onDeleteClickListener = listener; }

    public OnClickListener getOnCheckUpdateClickListener() { return onCheckUpdateClickListener; }
    public void setOnCheckUpdateClickListener(OnClickListener listener) { this.onCheckUpdateClickListener = listener; }

    public OnEnableChangeListener getOnEnableChangeListener() { return onEnableChangeListener; }
    public void setOnEnableChangeListener(OnEnableChangeListener listener) { this.onEnableChangeListener = listener; }

    /** 通用点击回调（用于编辑、删除、检查更新） */
    public interface OnClickListener {
        /**
         * Receives the entry the action belongs to, so one listener instance can serve many
         * entries.
         */
        void onClick(Config config);
    }

    /** 启用状态改变回调 */
    public interface OnEnableChangeListener {
        /**
         * Nothing in this class updates the entry's enabled field when this fires; a listener that
         * needs it changed must call setEnabled itself.
         */
        void onEnableChanged(Config config, boolean enabled);
    }
}
