package app.cache;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;

/**
 * A {@link DiskCache} backed by a {@link DiskLruCache} that uses keys and files directly.
 */

public class DiskLruCacheWrapper implements DiskCache {
    public static DiskLruCacheWrapper instance;
    public final File directory;
    public final int maxSize;

    /**
     * Held for the whole put so two writers never edit the same key at once.
     */
    public final DiskCacheWriteLocker keyLocker = new DiskCacheWriteLocker();
    public final SafeKeyGenerator safeKeyGenerator;
    public DiskLruCache diskLruCache;

    /**
     *
     * @param directory 磁盘目录
     * @param maxSize diskMaxSize 磁盘最大size
     */
    public DiskLruCacheWrapper(File directory, int maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.safeKeyGenerator = new SafeKeyGenerator();
    }

    /**
     * The first call fixes directory and maxSize; arguments of later calls are ignored.
     */
    public static DiskCache getInstance(File directory, int maxSize) {
        synchronized (DiskLruCacheWrapper.class) {
            if (null == instance) {
                instance = new DiskLruCacheWrapper(directory, maxSize);
            }
            return instance;
        }
    }

    @Override
    public void put(Key key, Writer writer) {
        // We want to make sure that puts block so that data is available when put completes.
        String safeKey = safeKeyGenerator.getSafeKey(key);
        keyLocker.acquire(key);
        try {
            DiskLruCache.Editor editor = getDiskCache().edit(safeKey);
            // With no editor available the put is skipped and the writer never runs.
            if (editor == null) {
                return;
            }

            try {
                File file = editor.getFile(0);
                if (writer.write(file)) {
                    editor.commit();
                }
            } finally {
                // Also runs after commit; it aborts only when write returned false or threw, so no
                // half-written entry remains.
                editor.abortUnlessCommitted();
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
            }
        } finally {
            keyLocker.release(key);
        }
    }

    @Override
    public File getFile(Key key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        File result = null;

        try {
            // It is possible that the there will be a put in between these two gets. If so that shouldn't
            // be a problem because we will always put the same value.
            DiskLruCache.Value snapshot = getDiskCache().get(safeKey);
            // A miss stays null; index 0 is the only value, as the cache opens with one value per
            // entry.
            if (snapshot != null) {
                result = snapshot.getFile(0);
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
            }
        }

        return result;
    }

    /**
     * Opens lazily on first use; the lock makes concurrent callers share one instance.
     */
    public final DiskLruCache getDiskCache() throws IOException {
        synchronized (this) {
            if (diskLruCache == null) {
                // Version 1, one value per entry, maxSize as the size limit.
                diskLruCache = DiskLruCache.open(directory, 1, 1, maxSize);
            }
            return diskLruCache;
        }
    }

    @Override
    public void delete(Key key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        // IO errors are swallowed, so a failed delete leaves the entry in place.
        try {
            DiskLruCache diskCache = getDiskCache();
            diskCache.remove(safeKey);
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
            }
        }
    }
}
