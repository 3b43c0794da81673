/*
 * DiskCache that stores nothing: put and delete are ignored, and getFile always misses with null.
 */
package app.cache;

import java.io.File;

import com.bumptech.glide.load.Key;

public class NoopDiskCache implements DiskCache {
    @Override
    public void put(Key key, Writer writer) {
        // do nothing.
    }

    @Override
    public File getFile(Key key) {
        return null;
    }

    @Override
    public void delete(Key key) {
        // do nothing.
    }
}
