package ad.api;

import android.content.Context;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import adapter.kuaishou.KsSdkInitAdapter;

/**
 * Starts the Kuaishou SDK for a placement that asks for its own init (initMode 1).
 */
public final class AdPlatformUtils {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private AdPlatformUtils() {
    }

    /**
     * With the config's Kuaishou network entry.
     */
    public static boolean initKsPlatforms(Context context) {
        // Uses the config's "ks" entry and returns whatever the adapter's init reports.
        return new KsSdkInitAdapter(context, SjmSdkConfig.instance().getNetworkConfig("ks")).init();
    }

    /**
     * With the placement's own Kuaishou app id.
     */
    public static boolean initKsWithAppId(Context context, String appId) {
        // No network config is passed; the app id given is used instead.
        return new KsSdkInitAdapter(context, null).initWithAppId(appId);
    }
}
