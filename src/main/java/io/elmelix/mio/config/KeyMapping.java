/*
 * Translates between KEYCODE_ name strings and Android integer key codes, and works out modifier
 * meta flags for a set of held keys. A fixed table, built once when the class loads, backs both
 * the sorted name list and the name-to-code lookup. The code-to-name direction goes straight to
 * KeyEvent, so it is not limited to that table. Every method is static and the table is only read
 * after loading, so no call order is needed. Null or unknown input never throws: lookups fall back
 * to 0 and meta derivation to no flags.
 */
package io.elmelix.mio.config;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {

    /**
     * Maps each exact, case-sensitive constant name to its KeyEvent code. It is a plain HashMap
     * written only in the static block, so its iteration order means nothing. That is why
     * getAllKeyNames sorts before returning.
     */
    private static final Map<String, Integer> KEY_MAP = new HashMap<>();

    static {
        // KEYCODE_UNKNOWN maps to 0, the same value getKeyCode returns for a missing name. A
        // result of 0 therefore cannot tell this entry apart from an unrecognised name.
        KEY_MAP.put("KEYCODE_UNKNOWN", KeyEvent.KEYCODE_UNKNOWN);
        KEY_MAP.put("KEYCODE_HOME", KeyEvent.KEYCODE_HOME);
        KEY_MAP.put("KEYCODE_BACK", KeyEvent.KEYCODE_BACK);
        KEY_MAP.put("KEYCODE_CALL", KeyEvent.KEYCODE_CALL);
        KEY_MAP.put("KEYCODE_ENDCALL", KeyEvent.KEYCODE_ENDCALL);
        KEY_MAP.put("KEYCODE_0", KeyEvent.KEYCODE_0);
        KEY_MAP.put("KEYCODE_1", KeyEvent.KEYCODE_1);
        KEY_MAP.put("KEYCODE_2", KeyEvent.KEYCODE_2);
        KEY_MAP.put("KEYCODE_3", KeyEvent.KEYCODE_3);
        KEY_MAP.put("KEYCODE_4", KeyEvent.KEYCODE_4);
        KEY_MAP.put("KEYCODE_5", KeyEvent.KEYCODE_5);
        KEY_MAP.put("KEYCODE_6", KeyEvent.KEYCODE_6);
        KEY_MAP.put("KEYCODE_7", KeyEvent.KEYCODE_7);
        KEY_MAP.put("KEYCODE_8", KeyEvent.KEYCODE_8);
        KEY_MAP.put("KEYCODE_9", KeyEvent.KEYCODE_9);
        KEY_MAP.put("KEYCODE_STAR", KeyEvent.KEYCODE_STAR);
        KEY_MAP.put("KEYCODE_POUND", KeyEvent.KEYCODE_POUND);
        KEY_MAP.put("KEYCODE_DPAD_UP", KeyEvent.KEYCODE_DPAD_UP);
        KEY_MAP.put("KEYCODE_DPAD_DOWN", KeyEvent.KEYCODE_DPAD_DOWN);
        KEY_MAP.put("KEYCODE_DPAD_LEFT", KeyEvent.KEYCODE_DPAD_LEFT);
        KEY_MAP.put("KEYCODE_DPAD_RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT);
        KEY_MAP.put("KEYCODE_DPAD_CENTER", KeyEvent.KEYCODE_DPAD_CENTER);
        KEY_MAP.put("KEYCODE_VOLUME_UP", KeyEvent.KEYCODE_VOLUME_UP);
        KEY_MAP.put("KEYCODE_VOLUME_DOWN", KeyEvent.KEYCODE_VOLUME_DOWN);
        KEY_MAP.put("KEYCODE_POWER", KeyEvent.KEYCODE_POWER);
        KEY_MAP.put("KEYCODE_CAMERA", KeyEvent.KEYCODE_CAMERA);
        KEY_MAP.put("KEYCODE_CLEAR", KeyEvent.KEYCODE_CLEAR);
        KEY_MAP.put("KEYCODE_A", KeyEvent.KEYCODE_A);
        KEY_MAP.put("KEYCODE_B", KeyEvent.KEYCODE_B);
        KEY_MAP.put("KEYCODE_C", KeyEvent.KEYCODE_C);
        KEY_MAP.put("KEYCODE_D", KeyEvent.KEYCODE_D);
        KEY_MAP.put("KEYCODE_E", KeyEvent.KEYCODE_E);
        KEY_MAP.put("KEYCODE_F", KeyEvent.KEYCODE_F);
        KEY_MAP.put("KEYCODE_G", KeyEvent.KEYCODE_G);
        KEY_MAP.put("KEYCODE_H", KeyEvent.KEYCODE_H);
        KEY_MAP.put("KEYCODE_I", KeyEvent.KEYCODE_I);
        KEY_MAP.put("KEYCODE_J", KeyEvent.KEYCODE_J);
        KEY_MAP.put("KEYCODE_K", KeyEvent.KEYCODE_K);
        KEY_MAP.put("KEYCODE_L", KeyEvent.KEYCODE_L);
        KEY_MAP.put("KEYCODE_M", KeyEvent.KEYCODE_M);
        KEY_MAP.put("KEYCODE_N", KeyEvent.KEYCODE_N);
        KEY_MAP.put("KEYCODE_O", KeyEvent.KEYCODE_O);
        KEY_MAP.put("KEYCODE_P", KeyEvent.KEYCODE_P);
        KEY_MAP.put("KEYCODE_Q", KeyEvent.KEYCODE_Q);
        KEY_MAP.put("KEYCODE_R", KeyEvent.KEYCODE_R);
        KEY_MAP.put("KEYCODE_S", KeyEvent.KEYCODE_S);
        KEY_MAP.put("KEYCODE_T", KeyEvent.KEYCODE_T);
        KEY_MAP.put("KEYCODE_U", KeyEvent.KEYCODE_U);
        KEY_MAP.put("KEYCODE_V", KeyEvent.KEYCODE_V);
        KEY_MAP.put("KEYCODE_W", KeyEvent.KEYCODE_W);
        KEY_MAP.put("KEYCODE_X", KeyEvent.KEYCODE_X);
        KEY_MAP.put("KEYCODE_Y", KeyEvent.KEYCODE_Y);
        KEY_MAP.put("KEYCODE_Z", KeyEvent.KEYCODE_Z);
        KEY_MAP.put("KEYCODE_COMMA", KeyEvent.KEYCODE_COMMA);
        KEY_MAP.put("KEYCODE_PERIOD", KeyEvent.KEYCODE_PERIOD);
        // Of the entries in this table, metaStateFor turns only these into flags: the alt and
        // shift sides, SYM, NUM_LOCK, and the ctrl, caps, scroll and FUNCTION keys further down.
        // Every other entry is a plain key that it ignores.
        KEY_MAP.put("KEYCODE_ALT_LEFT", KeyEvent.KEYCODE_ALT_LEFT);
        KEY_MAP.put("KEYCODE_ALT_RIGHT", KeyEvent.KEYCODE_ALT_RIGHT);
        KEY_MAP.put("KEYCODE_SHIFT_LEFT", KeyEvent.KEYCODE_SHIFT_LEFT);
        KEY_MAP.put("KEYCODE_SHIFT_RIGHT", KeyEvent.KEYCODE_SHIFT_RIGHT);
        KEY_MAP.put("KEYCODE_TAB", KeyEvent.KEYCODE_TAB);
        KEY_MAP.put("KEYCODE_SPACE", KeyEvent.KEYCODE_SPACE);
        KEY_MAP.put("KEYCODE_SYM", KeyEvent.KEYCODE_SYM);
        KEY_MAP.put("KEYCODE_EXPLORER", KeyEvent.KEYCODE_EXPLORER);
        KEY_MAP.put("KEYCODE_ENVELOPE", KeyEvent.KEYCODE_ENVELOPE);
        KEY_MAP.put("KEYCODE_ENTER", KeyEvent.KEYCODE_ENTER);
        KEY_MAP.put("KEYCODE_DEL", KeyEvent.KEYCODE_DEL);
        KEY_MAP.put("KEYCODE_GRAVE", KeyEvent.KEYCODE_GRAVE);
        KEY_MAP.put("KEYCODE_MINUS", KeyEvent.KEYCODE_MINUS);
        KEY_MAP.put("KEYCODE_EQUALS", KeyEvent.KEYCODE_EQUALS);
        KEY_MAP.put("KEYCODE_LEFT_BRACKET", KeyEvent.KEYCODE_LEFT_BRACKET);
        KEY_MAP.put("KEYCODE_RIGHT_BRACKET", KeyEvent.KEYCODE_RIGHT_BRACKET);
        KEY_MAP.put("KEYCODE_BACKSLASH", KeyEvent.KEYCODE_BACKSLASH);
        KEY_MAP.put("KEYCODE_SEMICOLON", KeyEvent.KEYCODE_SEMICOLON);
        KEY_MAP.put("KEYCODE_APOSTROPHE", KeyEvent.KEYCODE_APOSTROPHE);
        KEY_MAP.put("KEYCODE_SLASH", KeyEvent.KEYCODE_SLASH);
        KEY_MAP.put("KEYCODE_AT", KeyEvent.KEYCODE_AT);
        KEY_MAP.put("KEYCODE_NUM_LOCK", KeyEvent.KEYCODE_NUM_LOCK);
        // Numpad digits and operators have their own codes, separate from KEYCODE_0 to KEYCODE_9
        // and the main-row symbols, so a config has to name the numpad variant explicitly.
        KEY_MAP.put("KEYCODE_NUMPAD_0", KeyEvent.KEYCODE_NUMPAD_0);
        KEY_MAP.put("KEYCODE_NUMPAD_1", KeyEvent.KEYCODE_NUMPAD_1);
        KEY_MAP.put("KEYCODE_NUMPAD_2", KeyEvent.KEYCODE_NUMPAD_2);
        KEY_MAP.put("KEYCODE_NUMPAD_3", KeyEvent.KEYCODE_NUMPAD_3);
        KEY_MAP.put("KEYCODE_NUMPAD_4", KeyEvent.KEYCODE_NUMPAD_4);
        KEY_MAP.put("KEYCODE_NUMPAD_5", KeyEvent.KEYCODE_NUMPAD_5);
        KEY_MAP.put("KEYCODE_NUMPAD_6", KeyEvent.KEYCODE_NUMPAD_6);
        KEY_MAP.put("KEYCODE_NUMPAD_7", KeyEvent.KEYCODE_NUMPAD_7);
        KEY_MAP.put("KEYCODE_NUMPAD_8", KeyEvent.KEYCODE_NUMPAD_8);
        KEY_MAP.put("KEYCODE_NUMPAD_9", KeyEvent.KEYCODE_NUMPAD_9);
        KEY_MAP.put("KEYCODE_NUMPAD_DIVIDE", KeyEvent.KEYCODE_NUMPAD_DIVIDE);
        KEY_MAP.put("KEYCODE_NUMPAD_MULTIPLY", KeyEvent.KEYCODE_NUMPAD_MULTIPLY);
        KEY_MAP.put("KEYCODE_NUMPAD_SUBTRACT", KeyEvent.KEYCODE_NUMPAD_SUBTRACT);
        KEY_MAP.put("KEYCODE_NUMPAD_ADD", KeyEvent.KEYCODE_NUMPAD_ADD);
        KEY_MAP.put("KEYCODE_NUMPAD_DOT", KeyEvent.KEYCODE_NUMPAD_DOT);
        KEY_MAP.put("KEYCODE_NUMPAD_COMMA", KeyEvent.KEYCODE_NUMPAD_COMMA);
        KEY_MAP.put("KEYCODE_NUMPAD_ENTER", KeyEvent.KEYCODE_NUMPAD_ENTER);
        KEY_MAP.put("KEYCODE_NUMPAD_EQUALS", KeyEvent.KEYCODE_NUMPAD_EQUALS);
        KEY_MAP.put("KEYCODE_MEDIA_PLAY_PAUSE", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        KEY_MAP.put("KEYCODE_MEDIA_STOP", KeyEvent.KEYCODE_MEDIA_STOP);
        KEY_MAP.put("KEYCODE_MEDIA_NEXT", KeyEvent.KEYCODE_MEDIA_NEXT);
        KEY_MAP.put("KEYCODE_MEDIA_PREVIOUS", KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        KEY_MAP.put("KEYCODE_PAGE_UP", KeyEvent.KEYCODE_PAGE_UP);
        KEY_MAP.put("KEYCODE_PAGE_DOWN", KeyEvent.KEYCODE_PAGE_DOWN);
        KEY_MAP.put("KEYCODE_MENU", KeyEvent.KEYCODE_MENU);
        KEY_MAP.put("KEYCODE_SEARCH", KeyEvent.KEYCODE_SEARCH);
        KEY_MAP.put("KEYCODE_ESCAPE", KeyEvent.KEYCODE_ESCAPE);
        KEY_MAP.put("KEYCODE_F1", KeyEvent.KEYCODE_F1);
        KEY_MAP.put("KEYCODE_F2", KeyEvent.KEYCODE_F2);
        KEY_MAP.put("KEYCODE_F3", KeyEvent.KEYCODE_F3);
        KEY_MAP.put("KEYCODE_F4", KeyEvent.KEYCODE_F4);
        KEY_MAP.put("KEYCODE_F5", KeyEvent.KEYCODE_F5);
        KEY_MAP.put("KEYCODE_F6", KeyEvent.KEYCODE_F6);
        KEY_MAP.put("KEYCODE_F7", KeyEvent.KEYCODE_F7);
        KEY_MAP.put("KEYCODE_F8", KeyEvent.KEYCODE_F8);
        KEY_MAP.put("KEYCODE_F9", KeyEvent.KEYCODE_F9);
        KEY_MAP.put("KEYCODE_F10", KeyEvent.KEYCODE_F10);
        KEY_MAP.put("KEYCODE_F11", KeyEvent.KEYCODE_F11);
        KEY_MAP.put("KEYCODE_F12", KeyEvent.KEYCODE_F12);
        KEY_MAP.put("KEYCODE_Z", KeyEvent.KEYCODE_Z);
        KEY_MAP.put("KEYCODE_MOVE_HOME", KeyEvent.KEYCODE_MOVE_HOME);
        KEY_MAP.put("KEYCODE_MOVE_END", KeyEvent.KEYCODE_MOVE_END);
        KEY_MAP.put("KEYCODE_INSERT", KeyEvent.KEYCODE_INSERT);
        KEY_MAP.put("KEYCODE_BREAK", KeyEvent.KEYCODE_BREAK);
        KEY_MAP.put("KEYCODE_CTRL_LEFT", KeyEvent.KEYCODE_CTRL_LEFT);
        KEY_MAP.put("KEYCODE_CTRL_RIGHT", KeyEvent.KEYCODE_CTRL_RIGHT);
        KEY_MAP.put("KEYCODE_CAPS_LOCK", KeyEvent.KEYCODE_CAPS_LOCK);
        KEY_MAP.put("KEYCODE_SCROLL_LOCK", KeyEvent.KEYCODE_SCROLL_LOCK);
        KEY_MAP.put("KEYCODE_FUNCTION", KeyEvent.KEYCODE_FUNCTION);
    }

    /**
     * Copies the key set into a new list and sorts it in natural String order, character by
     * character. For example, KEYCODE_F10 sorts before KEYCODE_F2, and KEYCODE_NUMPAD_0 before
     * KEYCODE_NUM_LOCK because 'P' precedes '_'. Each call returns a fresh array, so callers may
     * change it without touching the table.
     */
    public static String[] getAllKeyNames() {
        List<String> list = new ArrayList<>(KEY_MAP.keySet());
        Collections.sort(list);
        return list.toArray(new String[0]);
    }

    /**
     * Exact, case-sensitive lookup: "KEYCODE_A" yields KeyEvent.KEYCODE_A, while "keycode_a", "A"
     * or null yield 0. Names absent from the table also give 0, even valid KeyEvent constants such
     * as KEYCODE_META_LEFT.
     */
    public static int getKeyCode(String keyName) {
        if (keyName == null) return 0;
        Integer code = KEY_MAP.get(keyName);
        // Unboxing a null Integer would throw, so the missing case is tested before returning.
        return code != null ? code : 0;
    }

    /**
     * Delegates to KeyEvent.keyCodeToString, which covers every code the platform knows, not just
     * the table. It returns names such as KEYCODE_A, and for an unknown code the number as text. A
     * name from here round-trips through getKeyCode only when it is one of the table's keys.
     */
    public static String getKeyName(int keyCode) {
        return KeyEvent.keyCodeToString(keyCode);
    }

    /**
     * Builds the meta state for all the given keys held at once by OR-ing the flags of each
     * modifier code. For example, {KEYCODE_CTRL_LEFT, KEYCODE_C} gives META_CTRL_ON |
     * META_CTRL_LEFT_ON, and the C adds nothing. {KEYCODE_SHIFT_LEFT, KEYCODE_SHIFT_RIGHT} gives
     * META_SHIFT_ON with both side flags. Order and repeats in the array do not change the result,
     * because OR is idempotent.
     */
    public static int metaStateFor(int[] keyCodes) {
        // A null array and an empty one both give 0, meaning no modifier.
        if (keyCodes == null) {
            return 0;
        } else {
            int meta = 0;
            for (int key : keyCodes) {
                // Codes with no case here, such as letters, digits and KEYCODE_UNKNOWN, fall
                // through and leave meta unchanged.
                switch (key) {
                    // Sided modifiers set both the general flag and the side flag, so a check for
                    // either form sees the modifier.
                    case KeyEvent.KEYCODE_ALT_LEFT:
                        meta |= KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON;
                        break;
                    case KeyEvent.KEYCODE_ALT_RIGHT:
                        meta |= KeyEvent.META_ALT_ON | KeyEvent.META_ALT_RIGHT_ON;
                        break;
                    case KeyEvent.KEYCODE_SHIFT_LEFT:
                        meta |= KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON;
                        break;
                    case KeyEvent.KEYCODE_SHIFT_RIGHT:
                        meta |= KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_RIGHT_ON;
                        break;
                    // SYM, the lock keys and FUNCTION set a single flag each, having no left or
                    // right variant.
                    case KeyEvent.KEYCODE_SYM:
                        meta |= KeyEvent.META_SYM_ON;
                        break;
                    case KeyEvent.KEYCODE_CAPS_LOCK:
                        meta |= KeyEvent.META_CAPS_LOCK_ON;
                        break;
                    case KeyEvent.KEYCODE_NUM_LOCK:
                        meta |= KeyEvent.META_NUM_LOCK_ON;
                        break;
                    case KeyEvent.KEYCODE_SCROLL_LOCK:
                        meta |= KeyEvent.META_SCROLL_LOCK_ON;
                        break;
                    case KeyEvent.KEYCODE_FUNCTION:
                        meta |= KeyEvent.META_FUNCTION_ON;
                        break;
                    case KeyEvent.KEYCODE_CTRL_LEFT:
                        meta |= KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON;
                        break;
                    case KeyEvent.KEYCODE_CTRL_RIGHT:
                        meta |= KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_RIGHT_ON;
                        break;
                    // META keys are matched even though the name table has no entry for them. They
                    // therefore count only when their codes reach this method by some route other
                    // than getKeyCode.
                    case KeyEvent.KEYCODE_META_LEFT:
                        meta |= KeyEvent.META_META_ON | KeyEvent.META_META_LEFT_ON;
                        break;
                    case KeyEvent.KEYCODE_META_RIGHT:
                        meta |= KeyEvent.META_META_ON | KeyEvent.META_META_RIGHT_ON;
                        break;
                }
            }
            return meta;
        }
    }
}
