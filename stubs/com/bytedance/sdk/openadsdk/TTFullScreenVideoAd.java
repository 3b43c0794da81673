// Stand-in for the CSJ (Pangle) SDK's full-screen video; the real SDK is not served here. It shows
// full screen (standin.FullScreenAd) and reports show, the video's end, click and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.FullScreenAd;

public class TTFullScreenVideoAd {
    public final AdSlot adSlot;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onVideoComplete();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A skip is never reported, unlike the SDK, which calls onSkippedVideo when the user skips.
     */
    public void showFullScreenVideoAd(Activity activity) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete();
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
