package app.cache;

import com.sjm.bumptech.glide.load.engine.i_2;

import key.Key;

/**
 * 内存 缓存
 */
public interface MemoryCache {

    /**
     * Told about each resource the cache evicts.
     */
    interface ResourceRemovedListener {
        void onResourceRemoved(i_2<?> removed);
    }

    void clearMemory();

    /**
     * level is a ComponentCallbacks2 trim level; higher levels free more.
     */
    void trimMemory(int level);

    void setResourceRemovedListener(ResourceRemovedListener listener);

    /**
     * Adds the given  {@link i_2} to the cache with the given key and returns
     * any previous {@link i_2} that was in the cache for the given
     * key, if present, or null otherwise.
     *
     * @param key      The key to associate with the resource.
     * @param resource The resource to add to the cache.
     * @return An {@link i_2} that was previously in the cache for the
     * given key.
     */
    i_2<?> put(Key key, i_2<?> resource);

    /**
     * Removes the resource for the given key from the cache and returns it if present, or null
     * otherwise.
     *
     * @param key The key to remove.
     */
    i_2<?> remove(Key key);
}
