/*
 * Captures one log() call, including the call time, while it waits in the queue for flushPending
 * to write it.
 */
package app.log;

public final class PendingLog {
    public final int level;
    public final String tag;
    public final String message;
    public final Throwable throwable;
    public final long time;

    public PendingLog(int level, String tag, String message, Throwable throwable, long time) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.time = time;
    }
}
