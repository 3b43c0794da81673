// Stand-in for the Klevin SDK's entry point; the real SDK is not served here. It keeps the config
// it was given and answers on the main looper, with an error when the app id is empty.
package com.tencent.klevin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.klevin.listener.InitializationListener;

import standin.MainLooper;

public final class KlevinManager {
    public static KlevinConfig config;
    public static Context context;

    private KlevinManager() {
    }

    public static void init(Context context, KlevinConfig config, final InitializationListener listener) {
        KlevinManager.config = config;
        KlevinManager.context = context;
        final boolean ok = !TextUtils.isEmpty(config.appId);
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onError(1, "appId is empty");
                }
            }
        });
    }
}
