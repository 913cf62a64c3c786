package okio;

import android.util.Log;
import android.widget.TextView;

/**
 * Small static helpers the app calls from many places: log a failure with its message appended
 * to a prefix, and read the trimmed text of a field.
 */
public final class a_2 {
    private a_2() {
    }

    // ---- logging --------------------------------------------------------------------------------

    /** Logs an error with its stack trace. */
    public static void logError(Throwable e, StringBuilder message, String tag, Throwable cause) {
        message.append(e.getMessage());
        Log.e(tag, message.toString(), cause);
    }

    /** Logs an error. */
    public static void ぷlтăΉ(Throwable e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.e(tag, message.toString());
    }

    /** Logs a warning (a value that could not be loaded). */
    public static void logWarning(Throwable e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.w(tag, message.toString());
    }

    /** Logs a warning (an optional step that failed). */
    public static void ƈнŎśȿ(Throwable e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.w(tag, message.toString());
    }

    // ---- text -----------------------------------------------------------------------------------

    /** The field's text without surrounding blanks; empty when it has none. */
    public static String trimmedText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString().trim();
    }
}
