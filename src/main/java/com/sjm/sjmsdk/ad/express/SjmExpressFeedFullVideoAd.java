/*
 * One full-screen feed video of a list, rendered by the network and delivered through
 * SjmExpressFeedFullVideoListener. The app renders it with or without a container, takes its view,
 * and passes resume and destroy on from its own lifecycle.
 */
package com.sjm.sjmsdk.ad.express;

import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * One full-screen feed video ad of a list, rendered by the network.
 */
public interface SjmExpressFeedFullVideoAd {
    View getExpressAdView();

    void render();

    void render(ViewGroup container);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void onSjmVideoPlayListener(FeedVideoPlayListener listener);

    void onResume();

    void onDestroy();

    /**
     * Unlike the interaction listener of SjmNativeAd, this one has no close callback.
     */
    interface FeedFullVideoAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, SjmAdError error);
    }

    /**
     * Pause and resume of playback come as separate calls, and a failure comes as an SjmAdError.
     */
    interface FeedVideoPlayListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(SjmAdError error);
    }
}
