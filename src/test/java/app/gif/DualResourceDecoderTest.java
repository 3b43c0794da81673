package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import source.ImageSource;

@RunWith(RobolectricTestRunner.class)
public class DualResourceDecoderTest {
    /** A 1x1 GIF: header, screen descriptor, colour table, image, trailer. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    private final List<String> calls = new ArrayList<>();

    @Test
    public void gifBytesGoToTheGifDecoderAndOthersToTheBitmapDecoder() throws IOException {
        DualResourceDecoder decoder = new DualResourceDecoder(new Recording<ImageSource, Bitmap>("bitmap") {
            @Override
            InputStream stream(ImageSource source) {
                return source.getStream();
            }
        }, new Recording<InputStream, GifDrawable>("gif") {
            @Override
            InputStream stream(InputStream source) {
                return source;
            }
        }, new BitmapPoolAdapter());

        // The gif decoder finds no frames, so the bitmap decoder gets the same bytes from the start.
        assertNull(decoder.decode(new ImageSource(new ByteArrayInputStream(GIF), null), 1, 1));
        assertEquals("[gif:G, bitmap:G]", calls.toString());

        calls.clear();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        decoder.decode(new ImageSource(new ByteArrayInputStream(bytes), null), 2, 2);
        assertEquals("[bitmap:" + (char) (bytes[0] & 0xff) + "]", calls.toString());
    }

    private abstract class Recording<T, Z> implements ResourceDecoder<T, Z> {
        private final String name;

        Recording(String name) {
            this.name = name;
        }

        abstract InputStream stream(T source);

        @Override
        public Resource<Z> decode(T source, int width, int height) throws IOException {
            InputStream in = stream(source);
            in.mark(1);
            calls.add(name + ":" + (char) in.read());
            in.reset();
            return null;
        }

        @Override
        public String getId() {
            return name;
        }
    }
}
