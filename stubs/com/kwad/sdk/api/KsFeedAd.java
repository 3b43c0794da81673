// Stand-in for the Kuaishou SDK's feed ad; the real SDK is not served here. Its view reports show
// and click, and its close button is the dislike. The eCPM is what an ad server would fill: 0
// unless a test sets it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.StandInAdView;

public class KsFeedAd {
    public int ecpm;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int ecpm, long highestLossEcpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    /**
     * Ignored here, unlike the SDK, which mutes or unmutes the feed video.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Context context) {
        StandInAdView view = new StandInAdView(context);
        view.setLoaded();
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onDislikeClicked();
            }
        });
        return view;
    }
}
