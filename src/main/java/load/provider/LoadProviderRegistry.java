/*
 * Maps a pair of classes to its LoadProvider and returns the empty provider for unregistered
 * pairs, so a lookup never yields null.
 */
package load.provider;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.util.MultiClassKey;

public class LoadProviderRegistry {
    public static final MultiClassKey lookupKey = new MultiClassKey();
    public final Map<MultiClassKey, LoadProvider<?, ?>> providers = new HashMap<>();

    public <T, Z> LoadProvider<T, Z> get(Class<T> modelClass, Class<Z> dataClass) {
        LoadProvider<T, Z> result;
        // One static key is reused so that no key is created per lookup. Locking on it stops
        // concurrent lookups from overwriting each other's classes mid-lookup.
        synchronized (lookupKey) {
            lookupKey.set(modelClass, dataClass);
            result = (LoadProvider) providers.get(lookupKey);
        }

        if (result == null) {
            return EmptyLoadProvider.empty();
        }

        return result;
    }

    public <T, Z> void put(Class<T> modelClass, Class<Z> dataClass, LoadProvider<T, Z> loadProvider) {
        // A fresh key is stored here because the shared lookup key changes on every get, which
        // would alter this entry's key.
        providers.put(new MultiClassKey(modelClass, dataClass), loadProvider);
    }
}
