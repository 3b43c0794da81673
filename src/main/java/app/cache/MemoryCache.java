package app.cache;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Key;

/**
 * 内存 缓存
 */
public interface MemoryCache {

    /**
     * Told about each resource the cache evicts.
     */
    interface ResourceRemovedListener {
        void onResourceRemoved(Resource<?> removed);
    }

    void clearMemory();

    /**
     * level is a ComponentCallbacks2 trim level; higher levels free more.
     */
    void trimMemory(int level);

    void setResourceRemovedListener(ResourceRemovedListener listener);

    /**
     * Adds the given  {@link Resource} to the cache with the given key and returns
     * any previous {@link Resource} that was in the cache for the given
     * key, if present, or null otherwise.
     *
     * @param key      The key to associate with the resource.
     * @param resource The resource to add to the cache.
     * @return An {@link Resource} that was previously in the cache for the
     * given key.
     */
    Resource<?> put(Key key, Resource<?> resource);

    /**
     * Removes the resource for the given key from the cache and returns it if present, or null
     * otherwise.
     *
     * @param key The key to remove.
     */
    Resource<?> remove(Key key);
}
