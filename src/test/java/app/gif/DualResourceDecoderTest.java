/*
 * Checks how DualResourceDecoder splits input between a bitmap decoder and Glide's GIF decoder.
 * gif() assembles an in-memory GIF with a chosen number of frames; the first test expects two
 * frames to stay a GIF resource while one frame, and a PNG drawn by Android, come back as bitmap
 * resources. The second test swaps in recording decoders that return null, to check that the GIF
 * decoder is tried first and that the bitmap decoder then reads the same stream from its first
 * byte.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import source.ImageSource;

@RunWith(RobolectricTestRunner.class)
public class DualResourceDecoderTest {
    /** A 1x1 GIF's header, screen descriptor and colour table; then one image per frame; then the trailer. */
    private static final byte[] HEAD = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0};
    /**
     * One image block; gif() repeats it once per wanted frame.
     */
    private static final byte[] FRAME = {0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0};

    /**
     * Written by the Recording decoders, which as an inner class share this test instance's list.
     */
    private final List<String> calls = new ArrayList<>();

    private static ImageSource gif(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(HEAD, 0, HEAD.length);
        for (int i = 0; i < frames; i++) {
            out.write(FRAME, 0, FRAME.length);
        }
        out.write(0x3b);
        // Each call wraps a new stream, so every decode below gets its own unread source.
        return new ImageSource(new ByteArrayInputStream(out.toByteArray()), null);
    }

    @Test
    public void animatedGifStaysAGifWhileOneFrameAndPngBecomeBitmaps() throws IOException {
        BitmapPool pool = new BitmapPoolAdapter();
        StreamBitmapDecoder bitmaps = new StreamBitmapDecoder(pool);
        // Adapts StreamBitmapDecoder to the ImageSource input that DualResourceDecoder passes to
        // its bitmap decoder, and reports the same id.
        DualResourceDecoder decoder = new DualResourceDecoder(new ResourceDecoder<ImageSource, Bitmap>() {
            @Override
            public Resource<Bitmap> decode(ImageSource source, int width, int height) {
                return bitmaps.decode(source.getStream(), width, height);
            }

            @Override
            public String getId() {
                return bitmaps.getId();
            }
        }, new GifResourceDecoder(RuntimeEnvironment.getApplication(), pool), pool);

        DualResource animated = decoder.decode(gif(2), 1, 1).get();
        assertNull(animated.getBitmapResource());
        // Two frames in, two frames out, and no bitmap beside them.
        assertEquals(2, animated.getGifResource().get().getFrameCount());

        DualResource still = decoder.decode(gif(1), 1, 1).get();
        assertNull(still.getGifResource());
        // A single-frame GIF comes back as a 1x1 bitmap rather than a GifDrawable.
        assertEquals(1, still.getBitmapResource().get().getWidth());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x3 ARGB bitmap compressed to PNG, so the height of 3 checked below can only come from
        // decoding this image.
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        DualResource image = decoder.decode(new ImageSource(new ByteArrayInputStream(png.toByteArray()), null), 2, 3).get();
        assertNull(image.getGifResource());
        assertEquals(3, image.getBitmapResource().get().getHeight());
    }

    @Test
    public void aGifThatDoesNotDecodeGoesToTheBitmapDecoderFromItsFirstByte() throws IOException {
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

        // With both decoders returning null, decode returns null as well.
        assertNull(decoder.decode(gif(1), 1, 1));
        // Both entries hold the GIF's first byte, showing that the bitmap decoder is handed the
        // stream positioned at its start after the GIF decoder has had it.
        assertEquals("[gif:G, bitmap:G]", calls.toString());
    }

    /**
     * A decoder that records its name and the first byte it reads and then yields no resource;
     * stream() lets one class serve both the ImageSource and the bare InputStream inputs.
     */
    private abstract class Recording<T, Z> implements ResourceDecoder<T, Z> {
        private final String name;

        Recording(String name) {
            this.name = name;
        }

        abstract InputStream stream(T source);

        @Override
        public Resource<Z> decode(T source, int width, int height) throws IOException {
            InputStream in = stream(source);
            // mark(1) and then reset() after a one-byte read put the stream back where it was, so
            // this decoder consumes nothing; this relies on the stream supporting mark, as
            // ByteArrayInputStream does.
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
