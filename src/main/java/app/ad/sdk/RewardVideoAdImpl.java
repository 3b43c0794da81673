/*
 * Wraps one RewardVideoAD, which getRewardVideoAd creates lazily and then reuses, and forwards its
 * callbacks to the Sjm methods of BaseRewardAd. loadAd clears adLoaded and requests an ad, and
 * onADLoad or onVideoCached set it again. show and showOn go through checkAdValid, which reports
 * an error and refuses to show if the ad is not loaded, was already shown or has expired. Bid
 * outcomes and the final price are reported through BidReporter, and getRealEcpm converts prices
 * with the configured sharing ratio.
 */
package app.ad.sdk;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.Map;

import org.json.JSONObject;

import confirm.DownloadConfirmHelper;
import adbase.BaseRewardAd;

public class RewardVideoAdImpl extends BaseRewardAd implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAd;
    /**
     * Set by onADLoad or onVideoCached and cleared by loadAd. checkAdValid refuses to show while
     * it is false.
     */
    public boolean adLoaded =false;

    public RewardVideoAdImpl(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean downloadConfirm) {
        super(activity, adId, listener, downloadConfirm);
    }

    @Override
    public void show() {
        if (checkAdValid()) {
            getRewardVideoAd().showAD(getActivity());
            // The show is marked only after showAD has been called on a valid ad.
            markShown();
        }
    }

    @Override
    public void showOn(Activity activity) {
        if (checkAdValid()) {
            getRewardVideoAd().showAD(activity);
            markShown();
        }
    }

    @Override
    public void loadAd() {
        // Cleared before the request, so a show while this load is still running is refused.
        adLoaded = false;
        getRewardVideoAd().loadAD();
    }

    @Override
    public int getRealEcpm() {

        int mPrice;
        // A reported eCPM is stored and returned scaled. For example, 1000 × 0.8 gives 800.
        // Without one, the configured ecpm is scaled too, so the default 400 gives 320.
        if (getRewardVideoAd().getECPM() > 0) {
            ecpm = getRewardVideoAd().getECPM();
            mPrice = (int) (getRewardVideoAd().getECPM() * priceRatio);
        } else {
            mPrice = (int) (ecpm * priceRatio);
        }
        return mPrice;
    }

    @Override
    public int getEcpm() {
        // Calling this creates the ad if it does not exist yet.
        return getRewardVideoAd().getECPM();
    }

    public final RewardVideoAD getRewardVideoAd() {
        // Created on first use. Nothing in this class sets the field back to null, so one instance
        // serves every load.
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(getActivity(), adId, this);
        }
        return rewardVideoAd;
    }

    public final boolean checkAdValid() {
        if (!adLoaded || getRewardVideoAd() == null) {
            onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        // An ad that has already been shown cannot be shown again until a new load.
        if (getRewardVideoAd().hasShown()) {
            onSjmAdError(new SjmAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
            return false;
        }
        try {
            // isValid is looked up reflectively, so this still runs when RewardVideoAD has no such
            // method. Any failure, including a missing method, falls through to the expiry
            // timestamp check.
            if (!(boolean) RewardVideoAD.class.getMethod("isValid", new Class[]{}).invoke(getRewardVideoAd())) {
                onSjmAdError(new SjmAdError(999003, "激励视频广告已过期，请再次请求广告后进行广告展示！"));
                return false;
            }
        } catch (Throwable e) {
            try {
                // The ad counts as expired from 1000 ms before its expiry timestamp on the
                // elapsedRealtime clock. For example, an expiry of 50000 is refused from 49000 on.
                // If both lookups fail, the ad is treated as valid.
                if (SystemClock.elapsedRealtime() >= (long) RewardVideoAD.class.getMethod("getExpireTimestamp", new Class[]{}).invoke(getRewardVideoAd()) - 1000) {
                    onSjmAdError(new SjmAdError(999003, "激励视频广告已过期，请再次请求广告后进行广告展示！"));
                    return false;
                }
            } catch (Throwable ignore) {
            }
        }
        return true;
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        // The ad is created lazily here, so this is never null. A reason of 0 reports type 2 with
        // price 0; otherwise type 1 with the winning price.
        if (getRewardVideoAd()!= null){
            if (reason == 0){
                BidReporter.setBidType(2);
                BidReporter.reportBidPrice(getRewardVideoAd(), 0);
            }else{
                BidReporter.setBidType(1);
                BidReporter.reportBidPrice(getRewardVideoAd(), winnerPrice);
            }

        }
    }

    @Override
    public void onAdFinished() {
        // getRewardVideoAd creates the ad lazily, so this check always passes.
        if (getRewardVideoAd() != null) {
            BidReporter.setBidType(0);
            BidReporter.reportBidPrice(getRewardVideoAd(), getRewardVideoAd().getECPM());
        }
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        onSjmAdLoaded(adId);
        // The download confirm listener is attached only after the load and only when bidding.
        if (bidding && rewardVideoAd != null) {
            rewardVideoAd.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    @Override
    public void onVideoCached() {
        // Caching also counts as loaded, so show is allowed after either callback.
        adLoaded = true;
        onSjmAdVideoCached();
    }

    @Override
    public void onADShow() {
        onSjmAdShow();
    }

    @Override
    public void onADExpose() {
        onSjmAdExpose();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        onSjmAdReward(adId);
    }

    @Override
    public void onADClick() {
        onSjmAdClicked();
    }

    @Override
    public void onVideoComplete() {
        onSjmAdVideoComplete();
    }

    @Override
    public void onADClose() {
        onSjmAdClosed();
    }

    @Override
    public void onError(com.qq.e.comm.util.AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void applyConfig(JSONObject configObj) {
        // Missing keys fall back to a sharing ratio of 0.8 and a price of 400. A value that fails
        // to parse is caught, and the previous value is kept.
        super.applyConfig(configObj);
        try {
            priceRatio = Float.parseFloat(configObj.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            ecpm = configObj.optInt("price", 400);
        } catch (Throwable ignore) {
        }
    }
}
