package app.ad.sdk;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;

/**
 * Starts the GDT SDK once, with the app id of the config's "gdt" network.
 */
public final class GdtSdkInit {
    private GdtSdkInit() {
    }

    /**
     * For the ad classes, which pass a package name and a key of their own: placeholders, since the
     * config names the app.
     */
    public static boolean init(Context context, String packageName, String appKey) {
        return init(context);
    }

    /**
     * Synchronized so two callers never start GDT at once. Once a start has succeeded, later calls
     * skip init and only report success.
     */
    public static synchronized boolean init(Context context) {
        if (!GDTAdSdk.isInitSuccess()) {
            JSONObject config = SjmSdkConfig.instance().getNetworkConfig("gdt");
            // Without a "gdt" network in the config, null is passed as the app id.
            GDTAdSdk.init(context.getApplicationContext(), config != null ? config.optString("appId") : null);
        }
        return GDTAdSdk.isInitSuccess();
    }
}
