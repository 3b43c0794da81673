// Stand-in for the Klevin SDK's reward video; the real SDK is not served here. A load answers on the
// main looper, failing when the SDK has not started or for an unset (0) position id, else loaded and
// then prepared; the video shows full screen (standin.FullScreenAd) over the context the SDK was
// started with and reports show, its end, the reward, click and close.
package com.tencent.klevin.ads.ad;

import com.tencent.klevin.KlevinManager;

import standin.FullScreenAd;

public class RewardAd {
    private RewardAdListener listener;

    public interface RewardAdLoadListener extends AdLoad.ErrorListener {
        void onAdLoaded(RewardAd ad);

        void onVideoPrepared(RewardAd ad);
    }

    public interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdDetailClosed(int interactionType);

        void onAdSkip();

        void onReward();

        void onVideoComplete();

        void onAdError(int code, String message);
    }

    public static void load(final RewardAdRequest request, final RewardAdLoadListener listener) {
        new AdLoad(request.posId, listener) {
            @Override
            void loaded() {
                RewardAd ad = new RewardAd();
                listener.onAdLoaded(ad);
                listener.onVideoPrepared(ad);
            }
        }.post();
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        FullScreenAd.show(KlevinManager.context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete();
                listener.onReward();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }
}
