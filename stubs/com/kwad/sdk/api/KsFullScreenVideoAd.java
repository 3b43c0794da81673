// Stand-in for the Kuaishou SDK's full-screen video; the real SDK is not served here. It shows full
// screen (standin.FullScreenAd) and reports play start, play end, click and the page's dismissal.
// The eCPM is what an ad server would fill: 0 unless a test sets it.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.FullScreenAd;

public class KsFullScreenVideoAd {
    public int ecpm;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onAdClicked();

        void onPageDismiss();
    }

    public int getECPM() {
        return ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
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
                listener.onPageDismiss();
            }
        });
    }
}
