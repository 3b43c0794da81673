// Stand-in for the Windmill SDK's banner view; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id; the view reports show, click and close.
package com.windmill.sdk.banner;

import android.content.Context;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.MainLooper;
import standin.StandInAdView;

public class WMBannerView extends StandInAdView {
    public final AdInfo adInfo = new AdInfo();
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Context context) {
        super(context);
        setEvents(new Events() {
            @Override
            public void onShown() {
                listener.onAdShown(adInfo);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(adInfo);
            }

            @Override
            public void onClosed() {
                listener.onAdClosed(adInfo);
            }
        });
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void setAutoAnimation(boolean animate) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd(final WMBannerAdRequest request) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getPlacementId())) {
                    listener.onAdLoadError(new WindMillError(600100, "placementId is empty"), request.getPlacementId());
                } else {
                    ready = true;
                    listener.onAdLoadSuccess(request.getPlacementId());
                    setLoaded();
                }
            }
        });
    }
}
