// Stand-in for the CSJ (Pangle) SDK's reward video; the real SDK is not served here. It shows full
// screen (standin.FullScreenAd) and reports show, the video's end, the verified reward, click and
// close. Its interaction type is what an ad server would fill: 0 unless a test sets it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import standin.FullScreenAd;

public class TTRewardVideoAd {
    public int interactionType;
    public final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void showRewardVideoAd(Activity activity) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete();
                // The reward amount is 0 and the name empty here, unlike the SDK, which passes the
                // reward set for the slot.
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            public void onClicked() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onClosed() {
                listener.onAdClose();
            }
        });
    }
}
