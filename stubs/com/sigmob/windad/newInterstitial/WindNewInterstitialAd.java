// Stand-in for the Sigmob SDK's interstitial ad; the real SDK is not served here. A load answers on
// the main looper, failing when the SDK has not started, for an empty placement id or once the ad
// is destroyed; the loaded ad shows full screen (standin.FullScreenAd) over the context the SDK was
// started with; an ad that is not ready reports a show error. The eCPM is what an ad server would
// fill: empty unless a test sets it.
package com.sigmob.windad.newInterstitial;

import android.text.TextUtils;

import com.sigmob.sdk.base.j_2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class WindNewInterstitialAd extends j_2 {
    public String ecpm = "";
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    listener.onInterstitialAdLoadError(new WindAdError(600200, "ad is destroyed"), request.getPlacementId());
                } else if (!WindAds.sharedAds().started) {
                    listener.onInterstitialAdLoadError(new WindAdError(600000, "sdk not started"), request.getPlacementId());
                } else if (TextUtils.isEmpty(request.getPlacementId())) {
                    listener.onInterstitialAdLoadError(new WindAdError(600100, "placementId is empty"), request.getPlacementId());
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

    public String getEcpm() {
        return ecpm;
    }

    public void show(Map<String, Object> options) {
        if (!ready) {
            listener.onInterstitialAdShowError(new WindAdError(600300, "ad is not ready"), request.getPlacementId());
            return;
        }
        FullScreenAd.show(WindAds.sharedAds().context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onInterstitialAdShow(request.getPlacementId());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClicked() {
                listener.onInterstitialAdClicked(request.getPlacementId());
            }

            @Override
            public void onClosed() {
                listener.onInterstitialAdClosed(request.getPlacementId());
            }
        });
    }

    public void destroy() {
        ready = false;
        destroyed = true;
    }
}
