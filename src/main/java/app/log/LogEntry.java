/*
 * Holds one parsed log record with fixed fields. toString renders it in the same header layout
 * that AppLogger writes, placing any detail on the following lines.
 */
package app.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogEntry {
    public final long timestamp;
    public final int level;
    public final String tag;
    public final String message;
    /**
     * Stack trace text, or null when there is none. Detail parsed from a text file ends with "\n".
     */
    public final String detail;

    public LogEntry(long timestamp, int level, String tag, String message, String detail) {
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(timestamp)))
                .append("] [");

        switch (level) {
            case Log.VERBOSE:
                sb.append("V");
                break;
            case Log.DEBUG:
                sb.append("D");
                break;
            case Log.INFO:
                sb.append("I");
                break;
            case Log.WARN:
                sb.append("W");
                break;
            case Log.ERROR:
                sb.append("E");
                break;
            case Log.ASSERT:
                sb.append("A");
                break;
            default:
                sb.append("?");
        }

        sb.append("] [")
                .append(tag)
                .append("] ")
                .append(message);

        if (detail != null) {
            sb.append("\n").append(detail);
        }

        return sb.toString();
    }
}
