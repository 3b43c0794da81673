// Stand-in for the CSJ (Pangle) SDK's entry point; the real SDK is not served here. It keeps what
// it was given; start answers on the main looper and fails when the app id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import standin.MainLooper;

public final class TTAdSdk {
    public static Context context;
    public static TTAdConfig config;
    /** The data of the last updateAdConfig. */
    public static String data;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context;
        TTAdSdk.config = config;
    }

    public static void start(final Callback callback) {
        final boolean ok = config != null && !TextUtils.isEmpty(config.appId);
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "appId is empty");
                }
            }
        });
    }

    public static void updateAdConfig(TTAdConfig config) {
        data = config.data;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
