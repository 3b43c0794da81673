// Stand-in for the Baidu SDK's splash ad; the real SDK is not served here. A load answers on the
// main looper, failing for an empty ad place id; the shown ad (standin.StandInAdView) fills the
// container and reports its show, a click, and its close button as the dismissal. The eCPM level is
// what an ad server would fill: empty unless a test sets it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import standin.MainLooper;
import standin.StandInAdView;

public class SplashAd {
    public String ecpmLevel = "";
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener result) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener result) {
    }

    public void load() {
        loadAndShow(null);
    }

    public void loadAndShow(final ViewGroup container) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                    return;
                }
                listener.onADLoaded();
                if (container != null) {
                    show(container);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        StandInAdView.showIn(container, new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdPresent();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdDismissed();
            }
        });
    }
}
