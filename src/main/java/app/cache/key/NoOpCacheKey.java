/*
 * Supplies a single Glide cache key that writes no bytes into the disk cache digest, so it adds
 * nothing to any cache key it is part of.
 */
package app.cache.key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class NoOpCacheKey implements Key {

  public static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

  public static NoOpCacheKey getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest)
      throws UnsupportedEncodingException {
    // no-op.
  }
}
