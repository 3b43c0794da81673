package hashing;

import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Short fixed-size names for long texts such as URLs.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * The SHA-256 of the text's UTF-8 bytes, in hex.
     */
    public static String digest(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Always 64 hex characters. Java platforms must support SHA-256 and UTF-8, so neither
        // checked exception is thrown in practice. A null text throws NullPointerException.
        return Util.sha256BytesToHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
    }
}
