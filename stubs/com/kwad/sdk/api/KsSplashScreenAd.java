// Stand-in for the Kuaishou SDK's splash ad; the real SDK is not served here. Its view
// (standin.StandInAdView) reports the show's start, a click, and its close button as a skip. The
// eCPM is what an ad server would fill: 0 unless a test sets it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.StandInAdView;

public class KsSplashScreenAd {
    public int ecpm;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int ecpm, long highestLossEcpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        StandInAdView view = new StandInAdView(context);
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShowStart();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onSkippedAd();
            }
        });
        view.setLoaded();
        return view;
    }
}
