/*
 * Writes debug-level messages under the fixed tag Sjm.
 */
package util;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("Sjm", message);
    }
}
