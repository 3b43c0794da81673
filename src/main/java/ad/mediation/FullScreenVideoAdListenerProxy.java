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
     * The listener passed in gets only click, close, show and complete events.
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
     * An error goes to the auction; the caller learns of failure from the manager.
     */
    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        callback.onAdError(ad);
    }

    /**
     * A load counts as a bid; the caller learns of it only once the manager has picked a winner.
     */
    @Override
    public void onSjmAdLoaded() {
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
