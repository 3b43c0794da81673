package app.ad.sdk;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the GDT SDK once; SjmSdkManager.initSdk starts it with the config's app id, and later
 * calls find it started.
 */
public final class GdtSdkInit {
    private GdtSdkInit() {
    }

    /**
     * GDT needs only the app id; the key is not used.
     */
    public static synchronized boolean init(Context context, String appId, String appKey) {
        if (!GDTAdSdk.isInitSuccess()) {
            GDTAdSdk.init(context.getApplicationContext(), appId);
        }
        return GDTAdSdk.isInitSuccess();
    }
}
