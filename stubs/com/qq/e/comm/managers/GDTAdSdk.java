// Stand-in for the GDT SDK's entry point; the real SDK is not served here. It keeps the app id it
// was started with; an empty one does not start it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public final class GDTAdSdk {
    public static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            GDTAdSdk.appId = appId;
        }
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }
}
