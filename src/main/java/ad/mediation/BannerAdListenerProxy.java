package ad.mediation;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import adbase.BannerAdBase;
import bidding.AdapterCallback;

// Reports load results of one bidding ad to the callback and passes the other events on.
public class BannerAdListenerProxy implements SjmBannerAdListener {
    /**
     * The caller's listener, which gets only the click, close and show events.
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
     * An error goes to the auction, not to the caller; the manager alone decides whether the
     * caller sees a failure.
     */
    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        callback.onAdError(ad);
    }

    @Override
    public void onSjmAdLoaded() {
        callback.onAdLoaded(ad);
    }

    @Override
    public void onSjmAdShow() {
        delegate.onSjmAdShow();
    }
}
