/*
 * Adapts a Baidu express interstitial ad to the shared interstitial base class, in the same way as
 * the express adapter in this package. The SDK ad is created in the constructor with this object
 * as load listener, load clears the shown flag and requests an ad, and SDK callbacks become onSjm
 * events on the base class. showOn requires the SDK to report ready and allows one display per
 * load. eCPM is read from the SDK's level string, and win and loss notices are built as ordered
 * maps and passed back to the SDK.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import adbase.InterstitialAdBase;

public class BaiduInterstitialAd extends InterstitialAdBase implements ExpressInterstitialListener {
    public ExpressInterstitialAd expressAd;

    public BaiduInterstitialAd(Activity mtr, String ID, SjmInterstitialAdListener adListener) {
        super(mtr, ID, adListener);
        expressAd = new ExpressInterstitialAd(getActivity(), ID);
        expressAd.setLoadListener(this);
    }

    @Override
    public void load() {
        requestLoad();
    }

    @Override
    public void show() {
        showOn(getActivity());
    }

    @Override
    public void showOn(Activity mtr) {
        // A missing or not-ready ad is reported and the shown flag is left untouched, so a later
        // call after caching can still display.
        if(expressAd==null||!expressAd.isReady()) {
            reportNotLoaded();
            return;
        }
        if(shown){
            reportAlreadyShown();
            return;
        }
        // Marked before displaying so that a repeated call is answered with reportAlreadyShown
        // instead of a second show.
        shown=true;
        expressAd.show(mtr);
    }

    public final void requestLoad() {
        // Clearing shown here is what allows the same object to be shown again after a reload.
        shown=false;
        expressAd.load();
    }

    @Override
    public void onADExposureFailed() {
    }

    @Override
    public void onAdCacheSuccess() {
        // Cache success, not onADLoaded, is what tells the listener the ad is loaded.
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdCacheFailed() {
        // Cache failure carries no SDK code, so a fixed 10000 is used with a fixed message.
        super.onSjmAdError(new SjmAdError(10000, "广告缓存失败"));
    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onADExposed() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClose() {
        super.onSjmAdClosed();
    }

    @Override
    public void onAdFailed(int i, String s) {
        // A failed request and a no-fill response both surface as the same error event, with the
        // SDK's code and message.
        super.onSjmAdError(new SjmAdError(i,s));
    }

    @Override
    public void onNoAd(int i, String s) {
        super.onSjmAdError(new SjmAdError(i,s));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public int getEcpm() {
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
           // With an empty eCPM level, ecpm stands in as the eCPM.
           return this.ecpm;
        }
        return (int) Double.parseDouble(expressAd.getECPMLevel());
    }
    @Override
    public int getRealEcpm() {
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
            return (int) (this.ecpm * this.priceRatio);
        }
        // A positive eCPM replaces ecpm and is scaled by priceRatio; for example, 200 times
        // 0.5 gives 100. A zero or negative value falls back to ecpm.
        double mPrice = Double.parseDouble(expressAd.getECPMLevel());
        if (mPrice > 0) {
            this.ecpm = (int) mPrice;
            return (int) (mPrice * this.priceRatio);
        } else {
            return (int) (this.ecpm * this.priceRatio);
        }
    }

    public boolean shown=false;

    /**
     * Unlisted names fall through to 10; "BD" gives 9 and "sig" gives 4.
     */
    public final int getAdnCode(String adn) {
        if(adn.equals("TT")||adn.equals("csjbd")){
            return 1;
        }else if(adn.equals("ks")){
            return 3;
        }else if(adn.equals("BD")){
            return 9;
        }else if(adn.equals("gdt")){
            return 2;
        }else if(adn.equals("sig")){
            return 4;
        }
        return 10;
    }

    @Override
    public void onAdFinished() {
        if(expressAd!=null) {
            LinkedHashMap<String, Object> biddingSuccessInfo = new LinkedHashMap<>();
            // getEcpm is evaluated at send time, so an empty level sends the stored ecpm as text.
            biddingSuccessInfo.put("ecpm", "" + getEcpm());
            biddingSuccessInfo.put("adn", 2);
            biddingSuccessInfo.put("ad_t", 1);
            biddingSuccessInfo.put("ad_time", System.currentTimeMillis() * 1000L);
            biddingSuccessInfo.put("bid_t", 3);
            expressAd.biddingSuccess(biddingSuccessInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }

    @Override
    public void onBiddingFail(int type, int price, String adn) {
        if(expressAd!=null) {
            String reason;
            // Type 0 maps to reason "100" and any other type to "203"; the price is sent unchanged
            // as the ecpm entry.
            if (type == 0) {
                reason = "100";
            } else {
                reason = "203";
            }

            LinkedHashMap<String, Object> biddingFailedInfo = new LinkedHashMap<>();
            biddingFailedInfo.put("ecpm", price);
            biddingFailedInfo.put("adn", getAdnCode(adn));
            biddingFailedInfo.put("ad_time", System.currentTimeMillis() * 1000L);
            biddingFailedInfo.put("bid_t", 3);
            if (type == 0) {
                biddingFailedInfo.put("reason", reason);
            } else {
                biddingFailedInfo.put("reason", reason);
            }
            expressAd.biddingFail(biddingFailedInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }
}
