/*
 * One rendered native express ad of a list, handed to the app through
 * SjmNativeExpressAdListListener. The app takes its view or renders it into a container, passes
 * resume on, and hooks listeners for interaction and video playback. Shows and clicks come with
 * the view and a type int.
 */
package com.sjm.sjmsdk.ad;

import android.view.View;
import android.view.ViewGroup;

/**
 * One native express ad of a list: a view the network renders, shown where the app renders it.
 */
public interface SjmNativeAd {
    View getExpressAdView();

    void render(ViewGroup container);

    void onResume();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    /**
     * Render results arrive here, as success with the view's width and height or failure with an
     * SjmAdError, and a close arrives through onSjmAdClose.
     */
    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void onSjmVideoPlayListener(FeedVideoPlayListener listener);

    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdError(SjmAdError error);

    interface FeedFullVideoAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, SjmAdError error);

        void onSjmAdClose();
    }

    interface FeedVideoPlayListener {
        void onVideoInit();

        void onVideoPause();

        void onVideoCompleted();

        void onVideoError(SjmAdError error);
    }
}
