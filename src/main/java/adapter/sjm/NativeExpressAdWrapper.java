/*
 * Adapts one TTNativeExpressAd to SjmNativeAd. render registers this object as the ad's
 * interaction and dislike callback, moves the ad view into the given container and remembers that
 * container. Ad events reach the app only after setExpressInteractionListener, because each
 * forward checks for a null listener. A dislike selection empties and hides the container before
 * reporting the close. The remaining SjmNativeAd methods do nothing here.
 */
package adapter.sjm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;

/**
 * One CSJ express ad of a list: render puts its view in the app's container, and its show, click,
 * render failure and dislike (a close) go to the app's interaction listener.
 */
public class NativeExpressAdWrapper implements SjmNativeAd, TTNativeExpressAd.ExpressAdInteractionListener,
        TTAdDislike.DislikeInteractionCallback {
    public final Activity activity;
    public final TTNativeExpressAd ad;
    /**
     * Null until the app sets it; events that arrive before then are dropped.
     */
    public FeedFullVideoAdInteractionListener listener;
    /**
     * Set by render, and used by onSelected to clear the ad away.
     */
    public ViewGroup container;

    public NativeExpressAdWrapper(Activity activity, TTNativeExpressAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public View getExpressAdView() {
        return ad.getExpressAdView();
    }

    @Override
    public void render(ViewGroup container) {
        this.container = container;
        ad.setExpressInteractionListener(this);
        // The dislike dialog is bound to the activity given at construction.
        ad.setDislikeCallback(activity, this);
        View view = ad.getExpressAdView();
        // A view still attached elsewhere, for example from an earlier render into another
        // container, must be detached first, because addView throws IllegalStateException for a
        // view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears whatever the container held, so the ad view is its only child.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow(View view, int type) {
        if (listener != null) {
            listener.onAdShow(view, type);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (listener != null) {
            listener.onAdClicked(view, type);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (listener != null) {
            // The network's message and code are wrapped into an SjmAdError, with the code as the
            // first argument.
            listener.onRenderFail(view, new SjmAdError(code, msg));
        }
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (container != null) {
            container.removeAllViews();
            // GONE rather than INVISIBLE, so the empty container takes up no layout space.
            container.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onSjmAdClose();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener listener) {
    }

    @Override
    public void onSjmAdLoaded() {
    }

    @Override
    public void onSjmAdShow() {
    }

    @Override
    public void onSjmAdClicked() {
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
    }
}
