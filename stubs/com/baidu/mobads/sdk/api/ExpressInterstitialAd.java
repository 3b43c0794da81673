// Stand-in for the Baidu SDK's interstitial; the real SDK is not served here. A load answers on the
// main looper, failing for an empty ad place id, else loaded and then cached; the loaded ad shows
// full screen (standin.FullScreenAd). The eCPM level is what an ad server would fill: empty unless
// a test sets it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import standin.FullScreenAd;
import standin.MainLooper;

public class ExpressInterstitialAd {
    public String ecpmLevel = "";
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNoAd(1040001, "ad place id is empty");
                } else {
                    ready = true;
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onADExposed();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdClose();
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
    }
}
