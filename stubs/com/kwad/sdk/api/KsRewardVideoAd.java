// Stand-in for the Kuaishou SDK's reward video; the real SDK is not served here. It shows full screen
// (standin.FullScreenAd) and reports play start, play end, the verified reward, click and the page's
// dismissal. The eCPM is what an ad server would fill: 0 unless a test sets it.
// A loaded ad expires after 30 minutes, as an ad server's ads do.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

import standin.FullScreenAd;

public class KsRewardVideoAd {
    private final long expiresAt = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
    public int ecpm;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return SystemClock.elapsedRealtime() < expiresAt;
    }

    /**
     * Does nothing here, unlike the SDK, which reports the bid result to the ad server.
     */
    public void setBidEcpm(int ecpm, long highestLossEcpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onVideoPlayStart();
            }

            @Override
            public void onCompleted() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onPageDismiss();
            }
        });
    }
}
