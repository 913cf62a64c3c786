/*
 * Immutable record for one crash log, pairing its file with the crash time, exception message and
 * full text, all fixed in the constructor.
 */
package io.elmelix.mio.bean;

import java.io.File;

/**
 * Crash 日志条目
 */
public class CrashLogEntry {

    public final File file;
    public final String crashTime;
    public final String exceptionMsg;
    public final String fullContent;

    public CrashLogEntry(File file, String crashTime, String exceptionMsg, String fullContent) {
        this.file = file;
        this.crashTime = crashTime;
        this.exceptionMsg = exceptionMsg;
        this.fullContent = fullContent;
    }
}
