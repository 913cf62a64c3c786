package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The disk cache write lock of one key, with the number of threads waiting for or holding it.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
