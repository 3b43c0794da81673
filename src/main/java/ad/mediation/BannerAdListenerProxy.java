package ad.mediation;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import adbase.BannerAdBase;
import bidding.AdapterCallback;

// Reports load results of one bidding ad to the callback and passes the other events on.
public class BannerAdListenerProxy implements SjmBannerAdListener {
    /**
     * The caller's listener, which gets the click, close and show events, and errors after the
     * bid.
     */
    public SjmBannerAdListener delegate;
    public SjmBannerAdListener selfListener;
    /**
     * Gets load success and failure, paired with ad, so the manager can count bids.
     */
    public AdapterCallback callback;
    /**
     * Stays null until setAd; load events that arrive before then are ignored by the callback.
     */
    public BannerAdBase ad;
    /**
     * Set once this ad has bid; a later error, such as the winner's failed refresh, is the
     * caller's.
     */
    public boolean loaded;

    public BannerAdListenerProxy(AdapterCallback adapterCallback, SjmBannerAdListener interstitialListener) {
        this.selfListener = this;
        this.callback = adapterCallback;
        this.delegate = interstitialListener;
    }

    public SjmBannerAdListener getListener() {
        return this.selfListener;
    }

    public void setAd(BannerAdBase baseAd) {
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
     * An error before the bid goes to the auction, not to the caller, and the manager alone decides
     * whether the caller sees that failure; an error after it goes to the caller.
     */
    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        if (loaded) {
            delegate.onSjmAdError(sjmAdError);
        } else {
            callback.onAdError(ad);
        }
    }

    @Override
    public void onSjmAdLoaded() {
        loaded = true;
        callback.onAdLoaded(ad);
    }

    @Override
    public void onSjmAdShow() {
        delegate.onSjmAdShow();
    }
}
