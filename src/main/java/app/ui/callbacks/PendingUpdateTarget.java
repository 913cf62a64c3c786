package app.ui.callbacks;

/**
 * The screen an accepted config update is reported back to (the config list).
 */
public interface PendingUpdateTarget {
}
