package platform;

import android.app.Application;

import dsp.ActivityHolder;

/**
 * Hooks the house-ad layer into the app: ActivityHolder follows the app's activities.
 */
public final class PlatformSdk {
    private PlatformSdk() {
    }

    /**
     * Call before the first activity starts, or ActivityHolder misses it.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
    }
}
