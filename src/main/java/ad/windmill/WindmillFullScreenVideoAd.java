/*
 * Wraps a Windmill interstitial ad as a full-screen video ad. Each load destroys any earlier
 * WMInterstitialAd, builds a new one with this object as listener, and clears shown. show plays
 * the ad at most once per load and otherwise reports not-loaded or already-shown. Play and load
 * callbacks are forwarded as onSjm events, and the adInfo captured at play start drives the price
 * getters.
 */
package ad.windmill;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import adbase.FullScreenVideoAdBase;

public class WindmillFullScreenVideoAd extends FullScreenVideoAdBase implements WMInterstitialAdListener {
    public WMInterstitialAd interstitialAd;
    public AdInfo adInfo;
    /**
     * Set by show and cleared by load, so one loaded ad can be shown only once.
     */
    public boolean shown;
    public WindmillFullScreenVideoAd(Activity activity, String posId, SjmFullScreenVideoAdListener listener) {
        super(activity, posId, listener);
    }

    @Override
    public void show() {
        // Readiness is checked first, so an ad that is not ready reports not loaded even while
        // shown is still false.
        if(interstitialAd!=null && interstitialAd.isReady()){
            if(shown){
                reportAlreadyShown();
                return;
            }
            interstitialAd.show(getActivity(),null);
            shown = true;
        }else{
            reportNotLoaded();
        }
    }

    /**
     * 客户取到的cpm价格，已经是按分成比例过了的。
     */
    @Override
    public int getRealEcpm() {
        // Example: a configured ecpm of 400 at ratio 0.8 gives 320; after play start, an SDK eCPM
        // of "500" is stored into ecpm and gives 400. A parse failure keeps the previous ecpm.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                ecpm = Integer.parseInt(adInfo.geteCPM());
            }
        } catch (Throwable t) {
        }
        return (int) (ecpm * priceRatio);
    }

    @Override
    public void setConfig(JSONObject config) {
        super.setConfig(config);
        try{
            this.priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable ignore){

        }
        try{
            // Defaults to 400 when "price" is absent, while the interstitial adapter defaults to
            // 200.
            this.ecpm = config.optInt("price", 400);
        }catch (Throwable ignore){

        }
    }

    @Override
    public int getEcpm() {
        // Returns the SDK eCPM unscaled without storing it, and falls back to ecpm before play
        // start or when the value is empty or not numeric.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                return Integer.parseInt(adInfo.geteCPM());
            }
        } catch (Throwable t) {
        }
        return ecpm;
    }

    @Override
    public void load() {
        // The local shadows the field; createInterstitialAd has already stored the same instance
        // in interstitialAd for show and destroy.
        WMInterstitialAd interstitialAd = createInterstitialAd();
        interstitialAd.loadAd();
        shown = false;
    }

    public final WMInterstitialAd createInterstitialAd(){
        // The previous ad is destroyed and dropped before the replacement is created and
        // registered with this listener.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        WMInterstitialAdRequest wmInterstitialAdRequest = new WMInterstitialAdRequest(this.adId, "", null);
        interstitialAd = new WMInterstitialAd(getActivity(), wmInterstitialAdRequest);
        interstitialAd.setInterstitialAdListener(this);
        return interstitialAd;
    }


    @Override
    public void onInterstitialAdPlayStart(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.onSjmAdShow();
    }

    @Override
    public void onInterstitialAdPlayEnd(AdInfo adInfo) {
        onSjmAdVideoComplete();
    }

    @Override
    public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
        this.onSjmAdError(new SjmAdError(windMillError.getErrorCode(),windMillError.getMessage()));
    }

    @Override
    public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
        this.onSjmAdError(new SjmAdError(windMillError.getErrorCode(),windMillError.getMessage()));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        // A successful load is reported both as loaded and as video cached, in that order.
        this.onSjmAdLoaded();
        onSjmAdVideoCached();
    }

    @Override
    public void onInterstitialAdClicked(AdInfo adInfo) {
        this.onSjmAdClicked();
    }

    @Override
    public void onInterstitialAdClosed(AdInfo adInfo) {
        onSjmAdClosed();
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
    }

    @Override
    public void onAdFinished() {
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
