/*
 * Adapts one SDK express ad to SjmExpressFeedFullVideoAd so the caller can render it, optionally
 * into a container, and follow its events. Setting an interaction or play listener stores it and
 * registers the wrapper with the SDK ad, so SDK callbacks arrive here and are translated. Render
 * failures and video errors become SjmAdError. Video load, pause, resume and completion map to the
 * play listener's start, pause, resume and completed calls. render(ViewGroup) keeps the container
 * so that onRenderSuccess can place the rendered view in it before the listener is told.
 */
package app.ad.express;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

public class FeedFullVideoAdWrapper implements SjmExpressFeedFullVideoAd, TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * Held for as long as the wrapper, which is all that the app keeps of the ad.
     */
    public TTNativeExpressAd ad;

    public FeedFullVideoAdWrapper(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    /**
     * Every SDK call in this class goes through this getter, and each caller checks the result for
     * null first.
     */
    public final TTNativeExpressAd getAd() {
        return ad;
    }

    @Override
    public View getExpressAdView() {
        // Returns null instead of throwing when there is no ad.
        return getAd() == null ? null : getAd().getExpressAdView();
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, type);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, type);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (interactionListener != null) {
            interactionListener.onRenderFail(view, new SjmAdError(code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float w, float h) {
        // Without a container from render(ViewGroup), the view is not placed anywhere and only the
        // listener receives it. The container is emptied first, so it holds just this ad's view.
        if (viewContain != null) {
            viewContain.removeAllViews();
            viewContain.addView(view);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, w, h);
        }
    }

    @Override
    public void render() {
        if (getAd() != null) {
            getAd().render();
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        if (getAd() != null) {
            getAd().setCanInterruptVideoPlay(canInterrupt);
        }
    }

    /**
     * Stays null until setExpressInteractionListener is called; SDK interaction callbacks are
     * dropped until then.
     */
    public SjmExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

    @Override
    public void setExpressInteractionListener(SjmExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        this.interactionListener = listener;
        if (getAd() != null) {
            getAd().setExpressInteractionListener(FeedFullVideoAdWrapper.this);
        }
    }

    public SjmExpressFeedFullVideoAd.FeedVideoPlayListener playListener;

    @Override
    public void onSjmVideoPlayListener(SjmExpressFeedFullVideoAd.FeedVideoPlayListener playListener) {
        // The wrapper registers itself as the ad's video listener, so the SDK's playback events
        // reach the methods below.
        this.playListener = playListener;
        if (getAd() != null) {
            getAd().setVideoAdListener(FeedFullVideoAdWrapper.this);
        }
    }

    public ViewGroup viewContain;
    @Override
    public void render(ViewGroup adContain) {
        // The container is stored before rendering starts, so onRenderSuccess finds it; the
        // no-argument render leaves any earlier container in place.
        this.viewContain = adContain;
        this.render();
    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoLoad() {
        // The SDK's video-load event is reported as onVideoStart, while onVideoAdStartPlay does
        // nothing.
        if(playListener != null){
            playListener.onVideoStart();
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {
        if(playListener != null){
            playListener.onVideoPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if(playListener != null){
            playListener.onVideoResume();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if(playListener != null){
            // The extra code becomes the error's message text; for example errorCode 5 with
            // extraCode 2 gives code 5 and message "2".
            playListener.onVideoError(new SjmAdError(errorCode, "" + extraCode));
        }
    }

    @Override
    public void onVideoAdComplete() {
        if(playListener != null){
            playListener.onVideoCompleted();
        }
    }
}
