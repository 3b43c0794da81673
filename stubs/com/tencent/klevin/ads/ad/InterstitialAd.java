// Stand-in for the Klevin SDK's interstitial; the real SDK is not served here. A load answers on the
// main looper, failing when the SDK has not started or for an unset (0) position id; the loaded ad
// shows full screen (standin.FullScreenAd) over the context the SDK was started with.
// A loaded ad expires after 30 minutes, as an ad server's ads do.
package com.tencent.klevin.ads.ad;

import android.os.SystemClock;

import com.tencent.klevin.KlevinManager;

import standin.FullScreenAd;

public class InterstitialAd {
    private final long expiresAt = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
    private InterstitialAdListener listener;

    public interface InterstitialAdLoadListener extends AdLoad.ErrorListener {
        void onAdLoaded(Object ad);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdDetailClosed(int interactionType);

        void onAdError(int code, String message);
    }

    public static void load(final InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        new AdLoad(request.posId, listener) {
            @Override
            void loaded() {
                listener.onAdLoaded(new InterstitialAd());
            }
        }.post();
    }

    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expiresAt;
    }

    public void setListener(InterstitialAdListener listener) {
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
