// Stand-in for the Kuaishou SDK's entry point; the real SDK is not served here. It keeps what it
// was given; it starts only with a non-empty app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    public static boolean personalRecommend = true;
    public static SdkConfig config;
    public static boolean started;

    private KsAdSDK() {
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        started = false;
        return !TextUtils.isEmpty(config.appId);
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    public static void start() {
        started = config != null && !TextUtils.isEmpty(config.appId);
    }
}
