/*
 * In-memory LRU cache from Key to Resource. Each entry is weighted by the resource's own getSize,
 * so the limit counts that unit rather than entries. Memory-pressure levels trim it, and evictions
 * are passed to an optional listener.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;

/**
 * 资源 缓存
 */
public class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public ResourceRemovedListener listener;

    public ResourceLruCache(int size) {
        super(size);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Levels of 60 and above empty the cache. Levels 40 through 59 trim it to half the
        // maximum, e.g. 10000 down to 5000. Lower levels change nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) { // 60
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) { // 40
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSize(Resource<?> item) {
        return item.getSize();
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> oldValue) {
        if (listener != null) {
            listener.onResourceRemoved(oldValue);
        }
    }
}
