// Shared by the ad network stand-ins: they answer asynchronously on the main looper, as the real
// SDKs do.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    private MainLooper() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
