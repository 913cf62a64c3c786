package engine;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * The background thread that clears released active resources.
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "glide-active-resources");
    }
}
