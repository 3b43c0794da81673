package util;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app may install packages (always before Android 8, where no permission is
 * asked).
 */
public final class InstallPermissionChecker {
    private InstallPermissionChecker() {
    }

    public interface Callback {
        void onResult(boolean hasPermission);
    }

    /**
     * The answer is given before check returns, and the user is asked nothing.
     */
    public static void check(Context context, Callback callback) {
        callback.onResult(Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls());
    }
}
