/*
 * Adapts a Windmill banner view to the SDK's banner listener. Each constructor creates the view
 * with this object as its listener, load requests the ad, and the SDK callbacks become onSjm
 * events. The view goes into the base class's container only when it is ready and a container is
 * set. The adInfo captured at show time replaces the configured price in the price getters.
 */
package ad.windmill;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import org.json.JSONObject;

import adbase.BannerAdBase;

/**
 * Windmill banner adapter. With loadOnly the view is attached in show; otherwise it is attached
 * once both the load succeeds and the container is set, whichever comes last.
 */
public class WindmillBannerAd extends BannerAdBase implements WMBannerAdListener {
    public WMBannerView bannerView;
    public AdInfo adInfo;
    public WindmillBannerAd(Activity activity,String adId,SjmBannerAdListener listener){
        super(activity,adId,listener);
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(this);
    }
    public WindmillBannerAd(Activity activity,String adId,SjmBannerAdListener listener, ViewGroup adView){
        super(activity,adId,listener,adView);
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(this);

    }
    @Override
    public void setRefreshInterval(int r) {
        super.setRefreshInterval(r);
    }
    @Override
    public void load() {
        // The base load runs first; the request uses adId, an empty string and no extra options.
        super.load();
        bannerView.setAutoAnimation(true);
        bannerView.loadAd(new WMBannerAdRequest(adId, "", null));
    }

    @Override
    public void show() {
        // Without loadOnly nothing happens here, since showIn or onAdLoadSuccess attaches the
        // view.
        if(loadOnly){
            attachBannerView();
        }
    }

    @Override
    public void showIn(ViewGroup parent) {
        // The base call stores the parent that attachBannerView reads as container; if the load is
        // still in progress, onAdLoadSuccess attaches the view later.
        super.showIn(parent);
        if(!loadOnly){
            attachBannerView();
        }
    }

    public final void attachBannerView(){
        // Does nothing until the view is ready and a container is set; old children are removed
        // first so the container holds only the banner.
        if(bannerView!=null && bannerView.isReady()){
            if(container!=null){
                container.removeAllViews();
                if(bannerView!=null){
                    container.addView(bannerView);
                }
            }
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        this.onSjmAdClicked();
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        // The container is emptied before the close is reported to the listener.
        if(container!=null){
            container.removeAllViews();
        }
        this.onSjmAdClosed();
    }

    /**
     * The SDK eCPM, known only after onAdShown, overwrites the configured price held in ecpm;
     * the value is then scaled by the share ratio. Example: eCPM 500 at ratio 0.8 gives 400.
     */
    @Override
    public int getPrice() {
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
            // A missing "sharing" key gives 0.8; a value that is not a float throws, is swallowed,
            // and leaves priceRatio unchanged.
            this.priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable ignore){

        }
        try{
            // A missing "price" gives 400, which the price getters report until onAdShown supplies
            // adInfo.
            this.ecpm = config.optInt("price", 400);
        }catch (Throwable ignore){

        }
    }

    @Override
    public int getEcpm() {
        // Unlike getPrice, this returns the SDK eCPM unscaled and does not store it: "500" gives
        // 500, while an empty or non-numeric value falls back to ecpm.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                return Integer.parseInt(adInfo.geteCPM());
            }
        } catch (Throwable t) {
        }
        return ecpm;
    }

    @Override
    public void onAdLoadError(WindMillError windMillError, String placementId) {
        this.onSjmAdError(new SjmAdError(windMillError.getErrorCode(),windMillError.getMessage()));
    }

    @Override
    public void onAdLoadSuccess(String placementId) {
        this.onSjmAdLoaded();
        if(!loadOnly){
            attachBannerView();
        }
    }

    @Override
    public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
    }

    @Override
    public void onAdAutoRefreshed(AdInfo adInfo) {

    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        // Stored before onSjmAdShow, so a price query made by the listener already sees the SDK
        // eCPM.
        this.adInfo = adInfo;
        this.onSjmAdShow();
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
    }

    @Override
    public void destroy() {
    }
}
