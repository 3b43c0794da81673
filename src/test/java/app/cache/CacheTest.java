/*
 * Plain JUnit tests, without a Robolectric runner, of the disk cache, the safe key generator and
 * the LRU resource cache. Disk files go under a TemporaryFolder, so every test starts with an
 * empty directory.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import app.cache.key.NoOpCacheKey;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void diskCacheStoresOnlyWhatTheWriterCommitsAndDeletes() throws Exception {
        File dir = new File(tmp.getRoot(), "cache");
        // The directory comes from a supplier, and the size limit is 1 << 20 = 1,048,576 bytes.
        DiskCache cache = new DiskCacheFactory(() -> dir, 1 << 20).build();
        StringSignature key = new StringSignature("image-1");
        cache.put(key, file -> write(file, "hello"));
        // "&& false" makes this writer report failure even after it has written the file, so
        // nothing may be stored under the no-op key.
        cache.put(NoOpCacheKey.getInstance(), file -> write(file, "dropped") && false);

        assertArrayEquals("hello".getBytes(), Files.readAllBytes(cache.getFile(key).toPath()));
        assertNull(cache.getFile(NoOpCacheKey.getInstance()));
        cache.delete(key);
        assertNull(cache.getFile(key));
        // A supplier that returns null makes build() return null rather than a cache.
        assertNull(new DiskCacheFactory(() -> null, 1).build());
    }

    @Test
    public void safeKeyIsAStableSha256Hex() {
        SafeKeyGenerator generator = new SafeKeyGenerator();
        String safeKey = generator.getSafeKey(new StringSignature("a"));
        // 64 lowercase hex digits is 256 bits, the length of a SHA-256 digest; the same signature
        // must map to the same key across generator instances.
        assertTrue(safeKey, safeKey.matches("[0-9a-f]{64}"));
        assertEquals(safeKey, new SafeKeyGenerator().getSafeKey(new StringSignature("a")));
        assertNotEquals(safeKey, generator.getSafeKey(new StringSignature("b")));
    }

    @Test
    public void resourceLruCacheEvictsOverSizeAndTrimsByLevel() {
        // Maximum size 10: three resources of size 4 total 12, so the third put evicts the oldest,
        // the first, and leaves 8.
        ResourceLruCache cache = new ResourceLruCache(10);
        List<Resource<?>> removed = new ArrayList<>();
        cache.setResourceRemovedListener(removed::add);
        SizedResource first = new SizedResource(4);
        cache.put(new StringSignature("1"), first);
        cache.put(new StringSignature("2"), new SizedResource(4));
        cache.put(new StringSignature("3"), new SizedResource(4));
        assertEquals(1, removed.size());
        assertEquals(first, removed.get(0));

        // BACKGROUND trims from 8 to 4 and MODERATE empties the cache, so the removal count
        // becomes 3: one eviction plus one from each trim.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals(4, cache.getCurrentSize());
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertEquals(0, cache.getCurrentSize());
        assertEquals(3, removed.size());
    }

    /**
     * Catches IOException and returns false, so the helper can serve as a cache writer that
     * reports success.
     */
    private static boolean write(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes());
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * A resource with a fixed size for the LRU cache's accounting; get() returns itself and
     * recycle() does nothing.
     */
    private static final class SizedResource implements Resource<Object> {
        private final int size;

        SizedResource(int size) {
            this.size = size;
        }

        @Override
        public Object get() {
            return this;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void recycle() {
        }
    }
}
