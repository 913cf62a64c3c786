/*
 * Lists the kinds of configured action, with a lenient name lookup that falls back to INPUT_KEY.
 */
package io.elmelix.mio.config;

public enum ActionType {
    INPUT_KEY,
    INPUT_KEY_GROUP,
    INPUT_TEXT,
    TOAST;

    public static ActionType fromName(String name) {
        if (name == null) return INPUT_KEY;
        try {
            // Replaces 组 with _GROUP, so "input_key组" becomes INPUT_KEY_GROUP. A null or unmatched
            // name returns INPUT_KEY.
            String normalized = name.toUpperCase().replace("组", "_GROUP");
            return ActionType.valueOf(normalized);
        } catch (IllegalArgumentException e) {
            return INPUT_KEY;
        }
    }
}
