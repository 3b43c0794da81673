/*
 * Adapts one SDK express ad to the SjmExpressFullVideoFeedAd interface. render and
 * setCanInterruptVideoPlay are passed to the wrapped ad when it is present.
 * setExpressInteractionListener stores the caller's listener and registers the wrapper itself with
 * the ad, so the SDK's show, click and render callbacks pass through the wrapper to that listener.
 * The video playback callbacks do nothing.
 */
package app.ad.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedAd;

public class ExpressFullVideoAdWrapper implements SjmExpressFullVideoFeedAd, TTNativeExpressAd.ExpressAdInteractionListener,
        TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * May be null; every method that uses it checks first.
     */
    public TTNativeExpressAd ad;
    public ExpressFullVideoAdWrapper(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdShow(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, type);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, type);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (interactionListener != null) {
            // The SDK's separate message and code are combined into one SjmAdError for the
            // listener.
            interactionListener.onRenderFail(view, new SjmAdError(code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void render() {
        if (ad != null) {
            ad.render();
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        if (ad != null) {
            ad.setCanInterruptVideoPlay(canInterrupt);
        }
    }

    /**
     * Set only through setExpressInteractionListener; until then the SDK callbacks are dropped.
     */
    public SjmExpressFullVideoFeedAd.ExpressAdInteractionListener interactionListener;

    @Override
    public void setExpressInteractionListener(SjmExpressFullVideoFeedAd.ExpressAdInteractionListener listener) {
        // The listener is stored before the wrapper registers itself, so a callback that arrives
        // right after registration finds it.
        this.interactionListener = listener;
        if (ad != null) {
            ad.setExpressInteractionListener(ExpressFullVideoAdWrapper.this);
        }
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoAdStartPlay() {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdContinuePlay() {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdComplete() {
    }
}
