/*
 * Wraps a WindMill splash ad with two paths: load followed later by showIn, or loadAndShow in a
 * single step. Both paths build a new WMSplashAdRequest with auto hide disabled and a new
 * WMSplashAd with this object as listener, replacing the ad from any earlier call. Load, failure,
 * presentation, click and close callbacks are forwarded to BaseSplashAd, and the adInfo recorded
 * at presentation drives getEcpm and getRealEcpm.
 */
package ad.windmill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import org.json.JSONObject;

import adbase.BaseSplashAd;

public class WmSplashAd extends	BaseSplashAd implements WMSplashAdListener {
    public WMSplashAd splashAd;
    /**
     * Set in onSplashAdSuccessPresent; until then both eCPM getters use the configured price.
     */
    public AdInfo adInfo;
    public boolean loaded = false;

    public WmSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        super(activity, listener, posId, timeout);

    }

    @Override
    public int getRealEcpm() {
        try{
            if(adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                ecpm = Integer.parseInt(adInfo.geteCPM());
            }
        }catch (Throwable e){
            //ignore
        }
        // The float product is truncated; with the default price of 200 and ratio 0.8 the result
        // is 160.
        return (int) (ecpm*priceRatio);
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        super.showIn(adContainer);
        // Cleared on show so the same loaded instance is not treated as loaded again; splashAd
        // must have been created by load first.
        loaded = false;
        splashAd.showAd(adContainer);

    }

    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try{
            // The ratio is parsed from the "sharing" string, defaulting to "0.8"; a value that
            // does not parse leaves priceRatio unchanged.
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable e){

        }
        try{
            // The default floor here is 200, while the rewarded and template ads default to 400.
            ecpm = config.optInt("price",200);
        }catch (Throwable e){

        }

    }

    @Override
    public int getEcpm() {
        try{
            if(adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                return Integer.parseInt(adInfo.geteCPM());
            }
        }catch (Throwable e){
            //ignore
        }
        return ecpm;
    }

    @Override
    public void load() {
        super.load();
        loaded = false;
        // The placement goes in the request; the other two arguments are an empty string and null.
        WMSplashAdRequest request = new WMSplashAdRequest(posId, "", null);
        //关闭自动隐藏
        request.setDisableAutoHideAd(true);
        splashAd = new WMSplashAd(getActivity(), request, this);
        // Loads only; display waits for showIn with a container.
        splashAd.loadAdOnly();
    }

    @Override
    public void onSplashAdSuccessLoad(String placementId) {
        // Unlike the rewarded ad, the loaded event here carries no placement id.
        onSjmAdLoaded();
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
        // The placement id is appended to the SDK message after ": ".
        onSjmAdError(new SjmAdError(windMillError.getErrorCode(), windMillError.getMessage()+": "+placementId));

    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        onSjmAdClosed();
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        this.adInfo = adInfo;
        onSjmAdShow();
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        onSjmAdClicked();
    }

    @Override
    public void loadAndShow(ViewGroup adContainer) {
        // This path leaves loaded untouched, unlike load and showIn.
        super.loadAndShow(adContainer);
        WMSplashAdRequest request = new WMSplashAdRequest(posId, "", null);
        //关闭自动隐藏
        request.setDisableAutoHideAd(true);
        splashAd = new WMSplashAd(getActivity(), request, this);
        // Loading and display happen in one SDK call, so no separate showIn is needed on this
        // path.
        splashAd.loadAdAndShow(adContainer);
    }

    public void onAdEvent(int event, int value, String message) {

    }

    public void onAdPause() {
    }
}
