package com.sjm.sjmsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;

import request.AdRequester;

/**
 * The SDK's entry point: starts it from the server's config.
 */
public class SjmSdkManager {
    public static final String CONFIG_PATH = "/config";

    private static final SjmSdkManager INSTANCE = new SjmSdkManager();

    public static SjmSdkManager instance() {
        return INSTANCE;
    }

    /**
     * Fetches the config document from baseUrl off the main thread, fills SjmSdkConfig, then tells
     * the listener on the main thread whether the SDK has started.
     */
    public void initSdk(final Context context, final String baseUrl, final SjmSdk.SjmSdkInitListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = null;
                try {
                    SjmSdkConfig.instance().load(baseUrl, new JSONObject(AdRequester.http(baseUrl + CONFIG_PATH, null)));
                } catch (Exception e) {
                    error = new SjmAdError(999990, "SDK init failed: " + e);
                }
                final SjmAdError result = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onSjmSdkInitSuccess();
                        } else {
                            listener.onSjmSdkInitError(result);
                        }
                    }
                });
            }
        }).start();
    }
}
