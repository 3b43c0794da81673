package app.cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

/**
 * safe key 生成器  保证生成的key的唯一性
 */
public class SafeKeyGenerator {

    /**
     * Remembers up to 1000 key hashes so repeated keys skip hashing.
     */
    public final LruCache<Key, String> keyCache =
            new LruCache<>(1000);

    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = keyCache.get(key);
        }
        // Hash outside the lock; the key feeds its identity into a SHA-256 digest, turned into
        // hex.
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Take care not to hold the lock while calculating the SHA. It's ok if two Threads do this
            // simultaneously because we'll have no contention in the common case. Hashes must match so the
            // final put will either overwrite with the same key or one thread will finish first.
            synchronized (keyCache) {
                keyCache.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
