// Stand-in for the Windmill SDK's splash ad; the real SDK is not served here. A load answers on the
// main looper, failing for an empty placement id; the shown ad (standin.StandInAdView) fills the
// container and reports its show, a click, and its close button as the close.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.MainLooper;
import standin.StandInAdView;

public class WMSplashAd {
    public final AdInfo adInfo = new AdInfo();
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        loadAdAndShow(null);
    }

    public void loadAdAndShow(final ViewGroup container) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onSplashAdFailToLoad(new WindMillError(600100, "placementId is empty"), request.placementId);
                    return;
                }
                listener.onSplashAdSuccessLoad(request.placementId);
                if (container != null) {
                    showAd(container);
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        StandInAdView.showIn(container, new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onSplashAdSuccessPresent(adInfo);
            }

            @Override
            public void onClicked() {
                listener.onSplashAdClicked(adInfo);
            }

            @Override
            public void onClosed() {
                listener.onSplashClosed(adInfo, null);
            }
        });
    }
}
