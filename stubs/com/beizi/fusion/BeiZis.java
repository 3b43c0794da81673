// Stand-in for the Beizi SDK's entry point; the real SDK is not served here. It keeps what it was
// given and fails on an empty app id.
package com.beizi.fusion;

import android.content.Context;
import android.text.TextUtils;

public final class BeiZis {
    public static String appId;
    public static boolean supportPersonalized = true;

    private BeiZis() {
    }

    public static void init(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is empty");
        }
        BeiZis.appId = appId;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
