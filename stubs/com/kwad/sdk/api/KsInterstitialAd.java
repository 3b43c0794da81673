// Stand-in for the Kuaishou SDK's interstitial; the real SDK is not served here. It shows full screen
// (standin.FullScreenAd) and reports show, play start and end, click, close and the page's
// dismissal. The eCPM is what an ad server would fill: 0 unless a test sets it.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.FullScreenAd;

public class KsInterstitialAd {
    public int ecpm;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Does nothing here, unlike the SDK, which reports the bid result to the ad server.
     */
    public void setBidEcpm(int ecpm, long highestLossEcpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }

            @Override
            public void onCompleted() {
                listener.onVideoPlayEnd();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
