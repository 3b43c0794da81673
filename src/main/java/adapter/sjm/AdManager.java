package adapter.sjm;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The CSJ ad loader for one Activity.
 */
public class AdManager {
    public final TTAdNative adNative;

    /**
     * Private, but getInstance builds a new loader on every call; this is not a singleton.
     */
    private AdManager(Activity activity) {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public static AdManager getInstance(Activity activity) {
        return new AdManager(activity);
    }

    /**
     * Whether the CSJ SDK has been started.
     */
    public boolean isInitialized(Activity activity) {
        // Reads the flag shared with TtSdkInitAdapter.
        return TtSdkInitAdapter.initialized;
    }
}
