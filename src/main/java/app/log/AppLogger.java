/*
 * Takes log calls, optionally echoes them to logcat, queues them, and writes them in batches to
 * dated text files, binary files, or both under the app's files directory. It also reads both
 * formats back into LogEntry objects. log() enqueues a PendingLog and posts flushRunnable on
 * handler. flushPending drains the queue and, under fileLock, hands each entry to writeText and/or
 * writeBinary according to storageMode, then flushes both streams. Each writer reopens whenever
 * createLogFile names a different file, which happens when the date changes or the current file
 * reaches 2 MiB. The static helpers all route through one lazily created instance.
 */
package app.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.core.os.HandlerCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public final class AppLogger {

    private static final String TAG = "AppLogger";
    /**
     * createLogFile skips a file whose on-disk length is at least 2 * 1024 * 1024 = 2097152 bytes.
     * Buffered, unflushed text does not count toward that length, so a file can pass the limit by
     * up to one batch.
     */
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024; // 2MiB
    /**
     * Batch window: the first log() call after a flush starts it, and the calls within it are
     * written in one batch 100 ms later.
     */
    private static final long FLUSH_DELAY_MS = 100;
    /**
     * This is the first byte of every binary record, and VERSION is the second. readBinaryEntry
     * rejects a record unless both match exactly.
     */
    private static final int MAGIC_NUMBER = 122;
    private static final byte VERSION = 1;

    /** Where flushPending writes: the text file, the binary file, or both. */
    public enum StorageMode {
        BINARY_ONLY, BOTH, TXT_ONLY
    }

    /**
     * Assigned only inside getInstance. It is volatile so that double-checked locking publishes a
     * fully built object to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLogger instance;

    /**
     * Source of the files directory; while it is null, getLogDir and createLogFile return null.
     */
    public Context context;
    /**
     * Flushes run on this handler's thread. While it is null, log() still queues entries but posts
     * no flush, so they wait for an explicit flushPending call.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Read once per entry in flushPending, so a change takes effect from the next entry written.
     */
    public StorageMode storageMode = StorageMode.TXT_ONLY;
    public boolean logcatEnabled = true;

    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Filled by any calling thread in log() and emptied only by flushPending. It is unbounded, so
     * offer never blocks or drops an entry.
     */
    public final LinkedBlockingQueue<PendingLog> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Gates both log() and flushPending. While it is false, calls are discarded and anything
     * already queued stays in the queue.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * The open text writer and the file it targets are replaced together in writeText. They are
     * only touched from flushPending while it holds fileLock.
     */
    public BufferedWriter textWriter;
    public DataOutputStream binaryStream;
    public File textFile;
    public File binaryFile;
    public final Object fileLock = new Object();

    /**
     * SimpleDateFormat is not thread-safe, so each use of timeFormat synchronizes on it.
     * dateFormat is only used in createLogFile, which runs under fileLock.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Keeping one Runnable instance lets hasCallbacks recognise a flush that is already posted.
     */
    public final Runnable flushRunnable = this::flushPending;

    /**
     * Only the first null check runs without the lock. The second check stops two racing threads
     * from each creating an instance.
     */
    public static AppLogger getInstance() {
        if (instance == null) {
            synchronized (AppLogger.class) {
                if (instance == null) {
                    instance = new AppLogger();
                }
            }
        }
        return instance;
    }

    public static void debug(String tag, String msg) {
        getInstance().log(tag, Log.DEBUG, msg, null);
    }

    public static void info(String tag, String msg) {
        getInstance().log(tag, Log.INFO, msg, null);
    }

    public static void warn(String tag, String msg) {
        getInstance().log(tag, Log.WARN, msg, null);
    }

    public static void error(String tag, String msg) {
        getInstance().log(tag, Log.ERROR, msg, null);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().log(tag, Log.WARN, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().log(tag, Log.ERROR, msg, tr);
    }

    @SuppressLint("LogNotTimber")
    public final void log(String tag, int level, String msg, Throwable tr) {
        if (!enabled.get() || level < Log.VERBOSE) return;

        // Null tag and message become "" so that later string building and getBytes calls cannot
        // fail on them.
        if (tag == null) tag = "";
        if (msg == null) msg = "";

        // The time is taken at the call, not at the flush, so written timestamps reflect when
        // log() ran even though writing happens up to 100 ms later.
        long time = System.currentTimeMillis();

        if (logcatEnabled) {
            switch (level) {
                case Log.VERBOSE:
                    if (tr != null) Log.v(tag, msg, tr);
                    else Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    if (tr != null) Log.d(tag, msg, tr);
                    else Log.d(tag, msg);
                    break;
                case Log.INFO:
                    if (tr != null) Log.i(tag, msg, tr);
                    else Log.i(tag, msg);
                    break;
                case Log.WARN:
                    if (tr != null) Log.w(tag, msg, tr);
                    else Log.w(tag, msg);
                    break;
                case Log.ERROR:
                // ASSERT goes to logcat through Log.e, the same as ERROR.
                case Log.ASSERT:
                    if (tr != null) Log.e(tag, msg, tr);
                    else Log.e(tag, msg);
                    break;
            }
        }

        // Callback entries have no usable type: a non-null one is rejected, a null one fails and is reported.
        for (Object cb : callbacks) {
            if (cb != null) {
                throw new ClassCastException();
            }
            try {
                throw new NullPointerException();
            } catch (Exception e) {
                Log.e(TAG, "callback error", e);
            }
        }

        pendingQueue.offer(new PendingLog(level, tag, msg, tr, time));
        if (handler != null) {
            // A flush already posted is kept, so at most one is pending and a steady stream of
            // calls is still written every 100 ms.
            if (!HandlerCompat.hasCallbacks(handler, flushRunnable)) {
                handler.postDelayed(flushRunnable, FLUSH_DELAY_MS);
            }
        }
    }

    public final void flushPending() {
        // drainTo takes everything queued at this moment. Entries offered afterwards wait for the
        // next posted flush.
        if (!enabled.get()) return;
        ArrayList<PendingLog> batch = new ArrayList<>();
        pendingQueue.drainTo(batch);
        if (batch.isEmpty()) return;

        synchronized (fileLock) {
            for (PendingLog p : batch) {
                // An IOException is caught per entry, so one bad write does not stop the batch. In
                // BOTH mode, however, a failure in writeText skips writeBinary for that same
                // entry.
                try {
                    if (storageMode == StorageMode.TXT_ONLY || storageMode == StorageMode.BOTH) {
                        writeText(p.level, p.tag, p.message, p.throwable, p.time);
                    }
                    if (storageMode == StorageMode.BINARY_ONLY || storageMode == StorageMode.BOTH) {
                        writeBinary(p.level, p.tag, p.message, p.throwable, p.time);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "write log failed", e);
                }
            }
            // The streams are flushed once per batch rather than once per entry.
            try {
                if (textWriter != null) textWriter.flush();
                if (binaryStream != null) binaryStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "flush failed", e);
            }
        }
    }

    /**
     * Produces lines such as "[yyyy-MM-dd HH:mm:ss.SSS] [I] [Net] connected". A throwable's stack
     * trace follows on the next lines, which lets readEntries attach it as the entry's detail.
     */
    public final void writeText(int level, String tag, String msg, Throwable tr, long time) throws IOException {
        String ts;
        synchronized (timeFormat) {
            ts = timeFormat.format(new Date(time));
        }
        String levelStr;
        switch (level) {
            case Log.VERBOSE:
                levelStr = "V";
                break;
            case Log.DEBUG:
                levelStr = "D";
                break;
            case Log.INFO:
                levelStr = "I";
                break;
            case Log.WARN:
                levelStr = "W";
                break;
            case Log.ERROR:
                levelStr = "E";
                break;
            case Log.ASSERT:
                levelStr = "A";
                break;
            default:
                levelStr = "?";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[").append(ts).append("] [").append(levelStr).append("] [").append(tag).append("] ").append(msg);
        if (tr != null) {
            sb.append("\n");
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }

        // The target file is checked for every entry, so a date change or the size limit can
        // switch files partway through a batch.
        File newFile = createLogFile(".txt");
        if (textWriter == null || textFile == null || !textFile.equals(newFile)) {
            closeQuietly(textWriter);
            textWriter = null;
            textFile = newFile;
            // The file is opened in append mode, so reopening an existing file for the day
            // continues it rather than truncating it.
            textWriter = new BufferedWriter(new FileWriter(textFile, true), 4096);
        }
        if (textWriter == null) return;
        textWriter.write(sb.toString());
        textWriter.newLine();
    }

    /**
     * Writes one record: magic byte, version byte, level byte, 8-byte big-endian time, 1-byte tag
     * length plus tag, 2-byte message length plus message, then a flag byte, followed by a 2-byte
     * length and the trace when the flag is 1. For example, tag "Net", message "ok" and no
     * throwable gives 1+1+1+8+1+3+2+2+1 = 20 bytes.
     */
    public final void writeBinary(int level, String tag, String msg, Throwable tr, long time) throws IOException {
        File newFile = createLogFile(".bin");
        if (binaryStream == null || binaryFile == null || !binaryFile.equals(newFile)) {
            closeQuietly(binaryStream);
            binaryStream = null;
            binaryFile = newFile;
            binaryStream = new DataOutputStream(new FileOutputStream(binaryFile, true));
        }
        if (binaryStream == null) return;

        byte[] tagBytes = tag.getBytes(StandardCharsets.UTF_8);
        byte[] msgBytes = msg.getBytes(StandardCharsets.UTF_8);
        byte[] tbBytes = null;

        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            tbBytes = sw.toString().getBytes(StandardCharsets.UTF_8);
        }

        binaryStream.writeByte(MAGIC_NUMBER);
        binaryStream.writeByte(VERSION);
        // Android's level constants 2 to 7 are stored as the same numbers. Any other level is
        // stored as 4, so it reads back as INFO.
        byte lv = switch (level) {
            case Log.VERBOSE -> 2;
            case Log.DEBUG -> 3;
            case Log.INFO -> 4;
            case Log.WARN -> 5;
            case Log.ERROR -> 6;
            case Log.ASSERT -> 7;
            default -> 4;
        };
        binaryStream.writeByte(lv);
        binaryStream.writeLong(time);
        // The tag length field holds 0–255; the message and trace length fields hold 0–65535.
        // Longer contents are cut to fit their length field.
        if (tagBytes.length > 0xFF) tagBytes = Arrays.copyOf(tagBytes, 0xFF);
        if (msgBytes.length > 0xFFFF) msgBytes = Arrays.copyOf(msgBytes, 0xFFFF);
        if (tbBytes != null && tbBytes.length > 0xFFFF) tbBytes = Arrays.copyOf(tbBytes, 0xFFFF);
        // writeByte keeps the low 8 bits and writeShort the low 16. The caps above guarantee those
        // bits hold the full length, which readBinaryEntry recovers by masking with 0xFF and
        // 0xFFFF.
        binaryStream.writeByte(tagBytes.length);
        binaryStream.write(tagBytes);
        binaryStream.writeShort(msgBytes.length);
        binaryStream.write(msgBytes);

        if (tbBytes != null) {
            binaryStream.writeByte(1);
            binaryStream.writeShort(tbBytes.length);
            binaryStream.write(tbBytes);
        } else {
            binaryStream.writeByte(0);
        }
    }

    @SuppressLint({"SimpleDateFormat", "LocalSuppress"})
    public final File createLogFile(String ext) {
        File logDir = getLogDir();
        if (logDir == null) return null;

        String date = dateFormat.format(new Date());
        String base = "Log_" + date;
        File file = new File(logDir, base + ext);

        if (!file.exists() || file.length() < MAX_FILE_SIZE) {
            return file;
        }

        int count = 1;
        do {
            file = new File(logDir, base + "_" + count + ext);
            count++;
        } while (file.exists() && file.length() >= MAX_FILE_SIZE);
        return file;
    }

    /**
     * The directory is only named here; nothing in this method creates it.
     */
    public final File getLogDir() {
        if (context != null) {
            File dir = context.getFilesDir();
            if (dir != null) return new File(dir, "logs");
        }
        return null;
    }

    /**
     * An IOException from close is swallowed, so replacing a stream cannot abort the write of the
     * next entry.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads exactly one record and leaves the stream at the start of the next one. The caller
     * loops to read more, and readByte signals the end of the stream with an EOFException. A flag
     * byte of 1 means a trace follows; any other value means none.
     */
    public static LogEntry readBinaryEntry(DataInputStream in) throws IOException {
        byte magic = in.readByte();
        if (magic != MAGIC_NUMBER) throw new IOException("Invalid magic number: " + magic);

        byte version = in.readByte();
        if (version != VERSION) throw new IOException("Unsupported version: " + version);

        byte lv = in.readByte();
        int level = switch (lv) {
            case 2 -> Log.VERBOSE;
            case 3 -> Log.DEBUG;
            case 4 -> Log.INFO;
            case 5 -> Log.WARN;
            case 6 -> Log.ERROR;
            case 7 -> Log.ASSERT;
            // An unknown level code reads back as INFO, matching the writer's default.
            default -> Log.INFO;
        };

        long time = in.readLong();

        int tagLen = in.readByte() & 0xFF;
        byte[] tagBytes = new byte[tagLen];
        in.readFully(tagBytes);
        String tag = new String(tagBytes, StandardCharsets.UTF_8);

        int msgLen = in.readShort() & 0xFFFF;
        byte[] msgBytes = new byte[msgLen];
        in.readFully(msgBytes);
        String msg = new String(msgBytes, StandardCharsets.UTF_8);

        boolean hasThrowable = in.readByte() == 1;
        String throwable = null;

        if (hasThrowable) {
            int throwableLen = in.readShort() & 0xFFFF;
            byte[] throwableBytes = new byte[throwableLen];
            in.readFully(throwableBytes);
            throwable = new String(throwableBytes, StandardCharsets.UTF_8);
        }

        return new LogEntry(time, level, tag, msg, throwable);
    }

    /**
     * A line matching the header pattern starts a new entry and closes the previous one.
     * Non-matching lines are appended to the current entry's detail, each followed by "\n", and
     * lines before the first header are ignored. For example, one header and two trace lines "a"
     * and "b" yield detail "a\nb\n". A message that contained a line break comes back split, with
     * its later lines counted as detail.
     */
    public final ArrayList<LogEntry> readEntries(BufferedReader reader) throws IOException {
        ArrayList<LogEntry> entries = new ArrayList<>();
        Pattern pattern = Pattern.compile("\\[(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3})\\] \\[(\\w+)\\] \\[(.*?)\\] (.*)");

        String line;
        LogEntry currentEntry = null;
        StringBuilder throwableBuilder = null;

        while ((line = reader.readLine()) != null) {
            Matcher m = pattern.matcher(line);
            if (m.matches()) {
                if (currentEntry != null) {
                    if (throwableBuilder != null) {
                        String throwable = throwableBuilder.toString();
                        // LogEntry is immutable, so the finished entry is rebuilt with the
                        // collected detail.
                        currentEntry = new LogEntry(currentEntry.timestamp, currentEntry.level,
                                currentEntry.tag, currentEntry.message, throwable);
                    }
                    entries.add(currentEntry);
                }

                String timeStr = m.group(1);
                String levelStr = m.group(2);
                String tag = m.group(3);
                String msg = m.group(4);

                long time;
                try {
                    synchronized (timeFormat) {
                        time = timeFormat.parse(timeStr).getTime();
                    }
                } catch (ParseException e) {
                    // An unparsable timestamp falls back to the current time instead of dropping
                    // the entry.
                    time = System.currentTimeMillis();
                }

                int level = switch (levelStr) {
                    case "V" -> Log.VERBOSE;
                    case "D" -> Log.DEBUG;
                    case "I" -> Log.INFO;
                    case "W" -> Log.WARN;
                    case "E" -> Log.ERROR;
                    case "A" -> Log.ASSERT;
                    // Letters outside V, D, I, W, E and A, including the "?" written for unknown
                    // levels, read back as INFO.
                    default -> Log.INFO;
                };

                currentEntry = new LogEntry(time, level, tag, msg, null);
                throwableBuilder = null;
            } else if (currentEntry != null) {
                if (throwableBuilder == null) {
                    throwableBuilder = new StringBuilder();
                }
                throwableBuilder.append(line).append("\n");
            }
        }

        // The last entry has no following header to close it, so it is added after the loop.
        if (currentEntry != null) {
            if (throwableBuilder != null) {
                String throwable = throwableBuilder.toString();
                currentEntry = new LogEntry(currentEntry.timestamp, currentEntry.level,
                        currentEntry.tag, currentEntry.message, throwable);
            }
            entries.add(currentEntry);
        }

        return entries;
    }
}
