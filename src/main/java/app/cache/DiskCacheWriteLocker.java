package app.cache;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per key for DiskLruCacheWrapper, so that two puts for the same key never edit at once.
 * A key's lock is dropped when its last holder releases it.
 */
final class DiskCacheWriteLocker {
    private final Map<Key, WriteLock> locks = new HashMap<>();

    /**
     * The holder count is raised under this object's monitor, but the key's lock is taken outside
     * it. A wait on one key therefore never holds up acquires of other keys.
     */
    void acquire(Key key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = locks.get(key);
            if (writeLock == null) {
                writeLock = new WriteLock();
                locks.put(key, writeLock);
            }
            writeLock.holders++;
        }
        writeLock.lock.lock();
    }

    /**
     * Must follow an acquire of the same key on this thread, since ReentrantLock.unlock throws
     * when the calling thread does not hold the lock.
     */
    void release(Key key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = locks.get(key);
            // When the count falls to zero the entry is dropped, so the next acquire of this key
            // builds a fresh lock.
            if (--writeLock.holders == 0) {
                locks.remove(key);
            }
        }
        writeLock.lock.unlock();
    }

    private static final class WriteLock {
        final ReentrantLock lock = new ReentrantLock();
        int holders;
    }
}
