/*
 * A full-screen video feed ad rendered by the network. The app sets its interaction listener and
 * whether it may interrupt video play, then calls render. The result comes back through
 * onRenderSuccess, with size, or through onRenderFail.
 */
package com.sjm.sjmsdk.ad.express;

import android.view.View;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * One full-screen video feed ad, rendered by the network.
 */
public interface SjmExpressFullVideoFeedAd {
    void render();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, SjmAdError error);
    }
}
