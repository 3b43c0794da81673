/*
 * Wraps one NativeExpressADView from a list load as an SjmNativeAd that the caller places into a
 * container of its own. render attaches and renders a non-video ad at once. For a video ad it
 * preloads and registers itself as media listener, so that onVideoCached does the attaching and
 * rendering. canPlayVideoAsset picks between these two paths, and render has to run before
 * onVideoCached because that callback uses the container that render stored. The listener's
 * onRenderSuccess fires at the end of every render that does not return early.
 */
package app.ad.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;

public class NativeExpressFeedAd implements NativeExpressMediaListener, SjmNativeAd {

    public NativeExpressADView expressADView;
    public Context context;
    /**
     * Starts true, and render clears it for a non-video ad. While it is true, attaching waits for
     * onVideoCached.
     */
    public boolean canPlayVideoAsset;
    /**
     * Set through setExpressInteractionListener. NativeExpressListAd.onADClosed also reads it to
     * pass the close on.
     */
    public FeedFullVideoAdInteractionListener expressAdListener;
    public ViewGroup adContainer;

    public NativeExpressFeedAd(Context context, NativeExpressADView view) {
        this.expressADView = view;
        this.context = context;
        canPlayVideoAsset = true;
    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener listener) {

    }

    @Override
    public void render(ViewGroup adContainer) {
        this.adContainer = adContainer;
        // pattern type 2 is a video ad
        if (expressADView.getBoundData().getAdPatternType() == 2) {
            // The wrapper is its own media listener, so the onVideoCached below runs for this
            // view.
            expressADView.setMediaListener(this);
            if (canPlayVideoAsset) {
                expressADView.preloadVideo();
            }
        } else {
            canPlayVideoAsset = false;
        }
        if (!canPlayVideoAsset) {
            // Rendering again into the same container, with the ad already its first child,
            // returns early. The view is not added or rendered twice, and in that case
            // onRenderSuccess is not reported.
            if (this.adContainer.getChildCount() > 0 && this.adContainer.getChildAt(0) == expressADView) {
                return;
            }
            if (this.adContainer.getChildCount() > 0) {
                this.adContainer.removeAllViews();
            }
            // A View can have only one parent, so it is detached from any earlier container before
            // it is added.
            if (expressADView.getParent() != null) {
                ((ViewGroup) expressADView.getParent()).removeView(expressADView);
            }
            this.adContainer.addView(expressADView);
            expressADView.render();
        }
        if (expressAdListener != null) {
            // Reported on the deferred video path too, before the video is cached, and always with
            // a fixed size of 1080×1920 whatever the real size is.
            expressAdListener.onRenderSuccess(getExpressAdView(), 1080f, 1920f);
        }
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.expressAdListener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long l) {

    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {

    }

    @Override
    public void onVideoError(NativeExpressADView adView, com.qq.e.comm.util.AdError adError) {

    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView view) {
        if (canPlayVideoAsset && view != null) {
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // Detached from an earlier container first, as a View can have only one parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adContainer.addView(view);
            view.render();
        }
    }

    @Override
    public View getExpressAdView() {
        // Returns the container passed to render, not the ad view, and returns null before render.
        return adContainer;
    }

    @Override
    public void onSjmAdLoaded() {

    }

    @Override
    public void onSjmAdError(SjmAdError error) {

    }

    @Override
    public void onSjmAdShow() {

    }

    @Override
    public void onSjmAdClicked() {

    }
}
