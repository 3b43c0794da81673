// Stand-in for the Sigmob SDK's reward video; the real SDK is not served here. A load answers on the
// main looper, failing when the SDK has not started or for an empty placement id, else preloaded
// (the ad) and then loaded (its video); the loaded video shows full screen (standin.FullScreenAd)
// over the context the SDK was started with and reports play start, play end, the reward, click and
// close. The eCPM is what an ad server would fill: empty unless a test sets it.
package com.sigmob.windad.rewardVideo;

import android.text.TextUtils;

import com.sigmob.sdk.base.j_2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class WindRewardVideoAd extends j_2 {
    public String ecpm = "";
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (!WindAds.sharedAds().started) {
                    listener.onRewardAdLoadError(new WindAdError(600000, "sdk not started"), id);
                } else if (TextUtils.isEmpty(id)) {
                    listener.onRewardAdLoadError(new WindAdError(600100, "placementId is empty"), id);
                } else {
                    listener.onRewardAdPreLoadSuccess(id);
                    ready = true;
                    listener.onRewardAdLoadSuccess(id);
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
        ready = false;
        final String id = request.getPlacementId();
        FullScreenAd.show(WindAds.sharedAds().context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onRewardAdPlayStart(id);
            }

            @Override
            public void onCompleted() {
                listener.onRewardAdPlayEnd(id);
                listener.onRewardAdRewarded(new WindRewardInfo(), id);
            }

            @Override
            public void onClicked() {
                listener.onRewardAdClicked(id);
            }

            @Override
            public void onClosed() {
                listener.onRewardAdClosed(id);
            }
        });
    }
}
