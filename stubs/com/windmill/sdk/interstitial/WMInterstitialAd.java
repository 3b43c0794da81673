// Stand-in for the Windmill SDK's interstitial ad; the real SDK is not served here. A load answers
// on the main looper, failing for an empty placement id; the loaded ad shows full screen
// (standin.FullScreenAd) and reports play start, play end, click and close.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class WMInterstitialAd {
    public final AdInfo adInfo = new AdInfo();
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getPlacementId())) {
                    listener.onInterstitialAdLoadError(new WindMillError(600100, "placementId is empty"), request.getPlacementId());
                } else {
                    ready = true;
                    listener.onInterstitialAdLoadSuccess(request.getPlacementId());
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onInterstitialAdPlayStart(adInfo);
            }

            @Override
            public void onCompleted() {
                listener.onInterstitialAdPlayEnd(adInfo);
            }

            @Override
            public void onClicked() {
                listener.onInterstitialAdClicked(adInfo);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
    }
}
