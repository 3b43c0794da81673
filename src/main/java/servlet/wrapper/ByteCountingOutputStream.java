/*
 * Counts bytes written without storing them. The single-byte write adds one, and the array write
 * adds length, rejecting a negative length with an IOException whose message comes from the
 * LocalStrings bundle.
 */
package servlet.wrapper;

import javax.servlet.ServletOutputStream;

import java.io.IOException;
import java.util.ResourceBundle;

public class ByteCountingOutputStream extends ServletOutputStream {
    public static ResourceBundle strings = ResourceBundle.getBundle("javax.servlet.http.LocalStrings");
    public int byteCount = 0;

    @Override
    public void write(int b) {
        this.byteCount++;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        if (length < 0) {
            throw new IOException(strings.getString("err.io.negativelength"));
        }
        this.byteCount += length;
    }

    public int getCount() {
        return this.byteCount;
    }
}
