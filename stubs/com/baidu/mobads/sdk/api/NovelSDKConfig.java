// Stand-in for the Baidu novel SDK's init; the real SDK is not served here. It keeps the app id
// and fails on an empty one.
package com.baidu.mobads.sdk.api;

import android.app.Application;
import android.text.TextUtils;

public final class NovelSDKConfig {
    public static String appsid;

    private NovelSDKConfig() {
    }

    public static void attachBaseContext(Application application, String appsid, String appName) {
        if (TextUtils.isEmpty(appsid)) {
            throw new IllegalArgumentException("appsid is empty");
        }
        NovelSDKConfig.appsid = appsid;
    }
}
