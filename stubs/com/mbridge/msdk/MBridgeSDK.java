// Stand-in for the Mintegral SDK's init; the real SDK is not served here. It keeps the app id and
// key it was started with and fails on an empty app id.
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

public final class MBridgeSDK {
    public static String appId;
    public static String appKey;

    private MBridgeSDK() {
    }

    public static boolean init(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        MBridgeSDK.appId = appId;
        MBridgeSDK.appKey = appKey;
        return true;
    }
}
