/*
 * Wraps one SDK feed ad as an SjmNativeAd so that a list loader can hand several ads to the app.
 * The app registers its listener through setExpressInteractionListener, which also makes the
 * wrapper the SDK ad's interaction listener. SDK click and show callbacks then go to the app
 * listener, if one is set, and to the owning loader. render fetches the feed view and places it in
 * the container the app supplies.
 */
package adapter.kuaishou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;

public class KsFeedAdWrapper implements KsFeedAd.AdInteractionListener, SjmNativeAd {
    public KsFeedAd ksFeedAd;
    public Context context;
    public SjmNativeAd.FeedFullVideoAdInteractionListener interactionListener;
    public SjmNativeAd.FeedVideoPlayListener videoPlayListener;
    /**
     * Receives the loader-level click and show events. The click and show callbacks call it with
     * no null check, so the constructor must be given a loader.
     */
    public KsFeedListLoader owner = null;

    public KsFeedAdWrapper(Context context, KsFeedAd feedAd, KsFeedListLoader owner) {
        ksFeedAd = feedAd;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(getExpressAdView(), 0);
        }
        owner.onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        if (interactionListener != null) {
            interactionListener.onAdShow(getExpressAdView(), 0);
        }
        owner.onSjmAdShow();
    }

    @Override
    public void onDislikeClicked() {
        if (interactionListener != null) {
            // A dislike only reports the close; the view stays in its container.
            interactionListener.onSjmAdClose();
        }

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public View getExpressAdView() {
        if (ksFeedAd != null) {
            // The feed view is requested from the SDK with the stored context on each call; it is
            // null when no SDK ad is held.
            return ksFeedAd.getFeedView(context);
        }
        return null;
    }

    @Override
    public void onSjmAdLoaded() {

    }

    @Override
    public void onSjmAdShow() {

    }

    @Override
    public void onSjmAdError(SjmAdError error) {

    }

    @Override
    public void onSjmAdClicked() {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener listener) {
        videoPlayListener = listener;
    }

    @Override
    public void render(ViewGroup container) {
        View expressView = getExpressAdView();
        if (interactionListener != null) {
            // Success is reported with a fixed 1080 by 1920 size before the view is attached, and
            // it is reported even when the view is null.
            interactionListener.onRenderSuccess(expressView, 1080, 1920);
        }

        if (expressView != null) {
            // A view that already has a parent is left where it is and the container is not
            // cleared, so a second render does not move it.
            if (expressView.getParent() == null) {
                container.removeAllViews();
                container.addView(expressView);
            }
        }
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        if (ksFeedAd != null) {
            // This is the only place in the wrapper that subscribes to the SDK ad, so SDK
            // callbacks reach this wrapper only after a listener has been set here.
            ksFeedAd.setAdInteractionListener(this);
        }
    }

}
