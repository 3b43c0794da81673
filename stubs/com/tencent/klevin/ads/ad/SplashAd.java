// Stand-in for the Klevin SDK's splash ad; the real SDK is not served here. A load answers on the
// main looper, failing when the SDK has not started or for an unset (0) position id; the ad's view
// (standin.StandInAdView) reports its show, a click, and its close button as a skip.
// A loaded ad expires after 30 minutes, as an ad server's ads do.
package com.tencent.klevin.ads.ad;

import android.os.SystemClock;
import android.view.View;

import com.tencent.klevin.KlevinManager;

import standin.StandInAdView;

public class SplashAd {
    private final long expiresAt = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onAdSkip();

        void onAdDetailClosed(int interactionType);

        void onAdError(int code, String message);
    }

    public interface SplashAdLoadListener extends AdLoad.ErrorListener {
        void onTimeOut();

        void onAdLoaded(SplashAd ad);
    }

    public static void load(final SplashAdRequest request, final SplashAdLoadListener listener) {
        new AdLoad(request.posId, listener) {
            @Override
            void loaded() {
                listener.onAdLoaded(new SplashAd());
            }
        }.post();
    }

    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expiresAt;
    }

    public void registerAdInteractionListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        StandInAdView view = new StandInAdView(KlevinManager.context);
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdSkip();
            }
        });
        view.setLoaded();
        return view;
    }
}
