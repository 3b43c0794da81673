// Stand-in for the Baidu SDK's reward video; the real SDK is not served here. A load answers on the
// main looper, failing for an empty ad place id, else loaded and then downloaded; the loaded video
// shows full screen (standin.FullScreenAd) and reports show, its end, the reward, click and close.
// The eCPM level is what an ad server would fill: empty unless a test sets it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import standin.FullScreenAd;
import standin.MainLooper;

public class RewardVideoAd {
    public String ecpmLevel = "";
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void playCompletion();

        void onRewardVerify(boolean reward);

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                } else {
                    ready = true;
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        FullScreenAd.show(context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onCompleted() {
                listener.playCompletion();
                listener.onRewardVerify(true);
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdClose(1f);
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
