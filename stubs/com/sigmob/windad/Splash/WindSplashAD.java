// Stand-in for the Sigmob SDK's splash ad; the real SDK is not served here. A load answers on the
// main looper, failing when the SDK has not started or for an empty placement id; the shown ad
// (standin.StandInAdView) fills the container and reports its show, a click, and its close button
// as a skip. The eCPM is what an ad server would fill: empty unless a test sets it.
package com.sigmob.windad.Splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.sdk.base.j_2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.MainLooper;
import standin.StandInAdView;

public class WindSplashAD extends j_2 {
    public String ecpm = "";
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void loadAd() {
        loadAndShow(null);
    }

    public void loadAndShow(final ViewGroup container) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (!WindAds.sharedAds().started) {
                    listener.onSplashAdLoadFail(new WindAdError(600000, "sdk not started"), request.placementId);
                } else if (TextUtils.isEmpty(request.placementId)) {
                    listener.onSplashAdLoadFail(new WindAdError(600100, "placementId is empty"), request.placementId);
                } else {
                    listener.onSplashAdLoadSuccess(request.placementId);
                    if (container != null) {
                        show(container);
                    }
                }
            }
        });
    }

    public void show(ViewGroup container) {
        StandInAdView.showIn(container, new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onSplashAdShow(request.placementId);
            }

            @Override
            public void onClicked() {
                listener.onSplashAdClick(request.placementId);
            }

            @Override
            public void onClosed() {
                listener.onSplashAdSkip(request.placementId);
            }
        });
    }
}
