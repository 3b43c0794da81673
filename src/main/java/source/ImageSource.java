package source;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * The source of one image load: a stream, a file descriptor, or both; either may be null.
 */
public class ImageSource {
    /**
     * Neither is closed here; whoever opened them closes them.
     */
    private final InputStream stream;
    private final ParcelFileDescriptor key;

    public ImageSource(InputStream stream, ParcelFileDescriptor key) {
        this.stream = stream;
        this.key = key;
    }

    public InputStream getStream() {
        return stream;
    }

    public ParcelFileDescriptor getKey() {
        return key;
    }
}
