package ad.mediation;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import adbase.FullScreenVideoAdBase;
import bidding.AdapterCallback;

// Reports load results of one bidding ad to the callback and passes the other events on.
public class FullScreenVideoAdListenerProxy implements SjmFullScreenVideoAdListener {
    public SjmFullScreenVideoAdListener delegate;
    public SjmFullScreenVideoAdListener selfListener;
    public AdapterCallback callback;
    public FullScreenVideoAdBase ad;
    /**
     * Set once this ad has bid; a later error, such as the winner's failed show, is the caller's.
     */
    public boolean loaded;

    /**
     * The listener passed in gets click, close, show and complete events, and errors after the
     * bid.
     */
    public FullScreenVideoAdListenerProxy(AdapterCallback adapterCallback, SjmFullScreenVideoAdListener interstitialListener) {
        this.selfListener = this;
        this.callback = adapterCallback;
        this.delegate = interstitialListener;
    }

    public SjmFullScreenVideoAdListener getSelfListener() {
        return this.selfListener;
    }

    public void setAd(FullScreenVideoAdBase baseAd) {
        this.ad = baseAd;
    }

    @Override
    public void onSjmAdClicked() {
        delegate.onSjmAdClicked();
    }

    @Override
    public void onSjmAdClosed() {
        delegate.onSjmAdClosed();
    }

    /**
     * An error before the bid goes to the auction, and the caller learns of that failure from the
     * manager; an error after it goes to the caller.
     */
    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        if (loaded) {
            delegate.onSjmAdError(sjmAdError);
        } else {
            callback.onAdError(ad);
        }
    }

    /**
     * A load counts as a bid; the caller learns of it only once the manager has picked a winner.
     */
    @Override
    public void onSjmAdLoaded() {
        loaded = true;
        callback.onAdLoaded(ad);
    }

    @Override
    public void onSjmAdShow() {
        delegate.onSjmAdShow();
    }

    /**
     * Left empty because the manager reports cached itself once a winner is chosen; forwarding it
     * here would report it twice.
     */
    @Override
    public void onSjmAdVideoCached() {

    }

    @Override
    public void onSjmAdVideoComplete() {
        delegate.onSjmAdVideoComplete();
    }
}
