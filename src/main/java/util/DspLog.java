package util;

import android.util.Log;

/**
 * The house-ad layer's log.
 */
public final class DspLog {
    private DspLog() {
    }

    public static void log(String message) {
        Log.d("SjmDsp", message);
    }
}
