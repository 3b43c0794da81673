/*
 * Adapts a Baidu full-screen video ad to the shared full-screen video base class. The constructor
 * creates the SDK ad with this object as its listener, load requests an ad, and the SDK's load,
 * show, click, close, completion, download and failure callbacks are turned into the base class's
 * onSjm events. Unlike the interstitial adapters, show keeps no shown flag and checks only that
 * the SDK ad exists, leaving readiness to the SDK. Pricing and bidding follow the same eCPM-level
 * reading and win/loss reporting as the other adapters in this package.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import adbase.FullScreenVideoAdBase;

public class BaiduFullScreenVideoAd extends FullScreenVideoAdBase implements FullScreenVideoAd.FullScreenVideoAdListener {

    public FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenVideoAd(Activity mtr, String ID, SjmFullScreenVideoAdListener adListener) {
        super(mtr, ID, adListener);
        fullScreenAd = new FullScreenVideoAd(getActivity(), ID, this);
    }

    @Override
    public void load() {
        requestLoad();
    }

    @Override
    public void show() {
        // fullScreenAd is assigned in the constructor, so this branch is reached only if the field
        // is later set to null.
        if(fullScreenAd==null) {
            reportNotLoaded();
            return;
        }

        fullScreenAd.show();
    }

    public final void requestLoad() {
        // Starts a fresh request on the same SDK object each time; there is no local state to
        // reset first.
        fullScreenAd.load();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClose(float v) {
        super.onSjmAdClosed();
    }

    @Override
    public void playCompletion() {
        super.onSjmAdVideoComplete();
    }

    @Override
    public void onVideoDownloadSuccess() {
        // A finished video download is reported as cached, separately from onAdLoaded, so
        // listeners may get both events.
        super.onSjmAdVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onAdFailed(String s) {
        // The SDK gives only a message here, so the error code is fixed at 10000.
        super.onSjmAdError(new SjmAdError(10000,s));
    }

    @Override
    public void onAdLoaded() {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdSkip(float v) {

    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public int getEcpm() {
        // An empty eCPM level falls back to the ecpm field.
        if (TextUtils.isEmpty(fullScreenAd.getECPMLevel())) {
           return this.ecpm;
        }
        return (int) Double.parseDouble(fullScreenAd.getECPMLevel());
    }
    @Override
    public int getRealEcpm() {
        if (TextUtils.isEmpty(fullScreenAd.getECPMLevel())) {
            return (int) (this.ecpm * this.priceRatio);
        }
        // A positive eCPM updates ecpm and is scaled by priceRatio; for example, 300 times 0.9
        // gives 270. Otherwise the stored ecpm is scaled.
        double mPrice = Double.parseDouble(fullScreenAd.getECPMLevel());
        if (mPrice > 0) {
            this.ecpm = (int) mPrice;
            return (int) (mPrice * this.priceRatio);
        } else {
            return (int) (this.ecpm * this.priceRatio);
        }
    }

    /**
     * Same network-name mapping as the other adapters; for example, "gdt" gives 2, and "csjbd"
     * gives 1 like "TT".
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
        if(fullScreenAd!=null) {
            LinkedHashMap<String, Object> biddingSuccessInfo = new LinkedHashMap<>();
            biddingSuccessInfo.put("ecpm", "" + getEcpm());
            biddingSuccessInfo.put("adn", 2);
            biddingSuccessInfo.put("ad_t", 1);
            biddingSuccessInfo.put("ad_time", System.currentTimeMillis() * 1000L);
            biddingSuccessInfo.put("bid_t", 3);
            fullScreenAd.biddingSuccess(biddingSuccessInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }

    @Override
    public void onBiddingFail(int type, int price, String adn) {
        // With type 0 the loss reason is "100"; any other type, for example 2, sends "203"
        // together with the given price and the mapped network code.
        if(fullScreenAd!=null) {
            String reason;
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
            fullScreenAd.biddingFail(biddingFailedInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }
}
