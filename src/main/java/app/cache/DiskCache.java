/*
 * Contract for a file cache addressed by Key. put hands a Writer the target file, and a Factory
 * builds instances.
 */
package app.cache;

import java.io.File;

import com.bumptech.glide.load.Key;

public interface DiskCache {
    void put(Key key, Writer writer);
    File getFile(Key key);
    void delete(Key key);

    interface Writer {
        boolean write(File file);
    }

    interface Factory {
        DiskCache build();
    }
}
