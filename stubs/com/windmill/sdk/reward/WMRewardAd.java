// Stand-in for the Windmill SDK's reward video; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id; the loaded video shows full screen
// (standin.FullScreenAd) and reports play start, play end, the reward, click and close.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class WMRewardAd {
    public final AdInfo adInfo = new AdInfo();
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getPlacementId())) {
                    listener.onVideoAdLoadError(new WindMillError(600100, "placementId is empty"), request.getPlacementId());
                } else {
                    ready = true;
                    listener.onVideoAdLoadSuccess(request.getPlacementId());
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        ready = false;
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onVideoAdPlayStart(adInfo);
            }

            @Override
            public void onCompleted() {
                listener.onVideoAdPlayEnd(adInfo);
                listener.onVideoRewarded(adInfo, new WMRewardInfo());
            }

            @Override
            public void onClicked() {
                listener.onVideoAdClicked(adInfo);
            }

            @Override
            public void onClosed() {
                listener.onVideoAdClosed(adInfo);
            }
        });
    }
}
