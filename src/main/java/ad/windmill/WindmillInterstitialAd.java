/*
 * Wraps a Windmill interstitial ad for the interstitial listener. Each load replaces the
 * WMInterstitialAd with a new instance registered to this object and clears shown. show plays the
 * ad at most once per load and otherwise reports not-loaded or already-shown. The SDK's load,
 * play, click and close callbacks become onSjm events, and the adInfo captured at play start
 * supplies the real eCPM.
 */
package ad.windmill;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import adbase.InterstitialAdBase;

public class WindmillInterstitialAd extends InterstitialAdBase implements WMInterstitialAdListener{
    public WMInterstitialAd interstitialAd;
    public AdInfo adInfo;
    /**
     * Set after a successful show call and reset by load, so show refuses a second play of the
     * same load.
     */
    public boolean shown;

    public WindmillInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        super(activity, posId, listener);
    }

    /**
     * 客户取到的cpm价格，已经是按分成比例过了的。
     */
    @Override
    public int getRealEcpm() {
        // Example: with the default price 200 and ratio 0.8 the result is 160; once play start
        // supplies an eCPM of "300", it is stored in ecpm and the result becomes 240.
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
            // A missing "sharing" key gives 0.8; an unparseable value throws inside the try, and
            // priceRatio keeps its previous value.
            this.priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable ignore){

        }
        try{
            this.ecpm = config.optInt("price", 200);
        }catch (Throwable ignore){

        }
    }

    @Override
    public int getEcpm() {
        // Returns the SDK eCPM without scaling or storing it, or the configured price before play
        // start or when the value cannot be parsed.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                return Integer.parseInt(adInfo.geteCPM());
            }
        } catch (Throwable t) {
        }
        return ecpm;
    }

    @Override
    public void showOn(Activity act) {
        // The passed activity is ignored; the show uses getActivity().
        show();
    }

    @Override
    public void show() {
        // Readiness is checked before shown, so an ad that is not ready reports not loaded
        // regardless of shown.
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

    @Override
    public void load() {
        // createInterstitialAd also stores this instance in the field that show and destroy use.
        WMInterstitialAd interstitialAd = createInterstitialAd();
        interstitialAd.loadAd();
        shown = false;
    }

    public final WMInterstitialAd createInterstitialAd() {
        // Any earlier ad is destroyed before a new request is built from adId, an empty string and
        // no extra options.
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
        // Captures the ad info so getRealEcpm can use the real eCPM.
        this.adInfo = adInfo;
        this.onSjmAdShow();
    }

    /**
     * Playback end is not forwarded; unlike the full-screen adapter, no video-complete event is
     * raised.
     */
    @Override
    public void onInterstitialAdPlayEnd(AdInfo adInfo) {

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
        this.onSjmAdLoaded();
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
