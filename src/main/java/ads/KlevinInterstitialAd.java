/*
 * Adapts a Klevin interstitial ad to the Sjm interstitial base. load requests one ad for the
 * numeric position id, and onAdLoaded keeps the ad through onAdReady and reports the load. show
 * displays that ad at most once per load. Click, show, close and error events from Klevin are
 * forwarded to the matching base-class callbacks.
 */
package ads;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;

import adbase.InterstitialAdBase;

public class KlevinInterstitialAd extends InterstitialAdBase implements InterstitialAd.InterstitialAdListener, InterstitialAd.InterstitialAdLoadListener {

    public InterstitialAdRequest.Builder builder;
    public InterstitialAd ad;
    public boolean shown;


    public KlevinInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
        builder = new InterstitialAdRequest.Builder();
        builder.setAdCount(1).setPosId(Long.parseLong(posId));
    }

    @Override
    public void show() {
        // A missing ad, or one that Klevin reports as invalid, is reported as not loaded and is
        // not shown.
        if (ad == null || !ad.isValid()) {
            this.reportNotLoaded();
            return;
        }

        // shown blocks a second display of the same ad, and only load clears it.
        if (!shown) {
            this.ad.setListener(this);
            this.ad.show();
            shown = true;
        } else {
            this.reportAlreadyShown();
        }
    }

    @Override
    public void load() {
        InterstitialAdRequest request = builder.build();
        // The earlier ad is dropped, so show reports not loaded until onAdReady gives the new one.
        this.ad = null;
        InterstitialAd.load(request, this);
        // Reset immediately, while the request is still in flight.
        shown = false;
    }

    /**
     * Reached from onAdLoaded with the cast ad. Because the ad is stored first, show already works
     * if an onSjmAdLoaded listener calls it.
     */
    public void onAdReady(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
        this.onSjmAdLoaded();
    }

    @Override
    public void onAdDetailClosed(int interactionType) {
    }

    /**
     * The activity argument is not used; this only calls show.
     */
    @Override
    public void showOn(Activity activity) {
        this.show();
    }


    @Override
    public void onAdLoadError(int error, String message) {
        this.onSjmAdError(new SjmAdError(error, message));
    }

    @Override
    public void onAdClick() {
        this.onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        this.onSjmAdShow();
    }


    @Override
    public void onAdClosed() {
        this.onSjmAdClosed();
    }

    @Override
    public void onAdError(int error, String message) {
        this.onSjmAdError(new SjmAdError(error, message));
    }

    @Override
    public void onAdLoaded(Object ad) {
        this.onAdReady((InterstitialAd) ad);
    }
}
