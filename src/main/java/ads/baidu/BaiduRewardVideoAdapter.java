/*
 * Adapts the Baidu rewarded video SDK to the Sjm reward listener. The adapter registers itself as
 * the RewardVideoAd's listener, so SDK events arrive in the callbacks below and are passed on to
 * the matching onSjm* methods of the base class. loadAd clears the loaded flag and starts a load.
 * onAdLoaded or onVideoDownloadSuccess set the flag again, and show reaches the SDK only once that
 * flag and the SDK's own isReady both hold. Auction outcomes go back to the SDK through
 * biddingSuccess and biddingFail, priced from the SDK's eCPM level when it supplies one.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import adbase.BaseRewardAd;

public class BaiduRewardVideoAdapter extends BaseRewardAd implements RewardVideoAd.RewardVideoAdListener {
    /**
     * Assigned a new RewardVideoAd in the constructor and never reassigned, so the null checks
     * below always pass after construction.
     */
    public final RewardVideoAd rewardVideoAd;
    /**
     * Set by either ready callback and cleared at the start of each loadAd; checkAdReady depends
     * on it.
     */
    public boolean loaded = false;
    public BaiduRewardVideoAdapter(Activity context, String appId, SjmRewardVideoAdListener rewardVideoAdListener, boolean showAd) {
        super(context, appId, rewardVideoAdListener, showAd);

        // The adapter passes itself as listener, so the SDK's events for this ad land in the
        // callbacks of this class.
        this.rewardVideoAd = new RewardVideoAd(context, appId, this, false);

    }

    @Override
    public void show() {
        // An ad that is not ready reports error 999001 through onSjmAdError instead of showing.
        if (checkAdReady()) {
            rewardVideoAd.show();
        }
    }

    @Override
    public void showOn(Activity activity) {
        // The activity argument is ignored; the ad shows through the SDK object bound to the
        // constructor's activity.
        this.show();
    }

    public final boolean checkAdReady() {
        // All three must hold; the loaded flag alone is not enough, because the SDK's isReady is
        // checked separately at show time.
        if (!(loaded && rewardVideoAd != null && rewardVideoAd.isReady())) {
            this.onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    @Override
    public int getRealEcpm() {
        // With no level from the SDK, the price falls back to the cached price scaled by
        // priceRatio.
        if(TextUtils.isEmpty(rewardVideoAd.getECPMLevel())){
            return (int) (this.ecpm * this.priceRatio);
        }
        // getECPMLevel returns a string; a non-numeric value makes parseDouble throw
        // NumberFormatException. A positive level replaces the cached price, e.g. "150" with
        // priceRatio 0.8 gives 120.
        double ecpmLevel = Double.parseDouble(rewardVideoAd.getECPMLevel());
        if(ecpmLevel > 0){
            this.ecpm = (int) ecpmLevel;
            return (int) (ecpmLevel * this.priceRatio);
        }
        return (int) (this.ecpm * this.priceRatio);
    }

    @Override
    public int getEcpm() {
        if(TextUtils.isEmpty(rewardVideoAd.getECPMLevel())){
            return this.ecpm;
        }
        // Unlike getRealEcpm, a zero or negative level is returned as it stands and the cached
        // ecpm is left unchanged.
        return (int) Double.parseDouble(rewardVideoAd.getECPMLevel());
    }

    @Override
    public void loadAd() {
        // Clearing the flag first means a show between this call and the next ready callback fails
        // checkAdReady.
        loaded = false;
        rewardVideoAd.load();
    }

    @Override
    public void onBiddingFail(int type, int price, String adn) {
        if(rewardVideoAd != null){
            String reason = "203";
            // The reason sent to the SDK is "100" when type is 0 and "203" for any other type.
            if(type == 0){
                reason = "100";
            }
            LinkedHashMap<String,Object> params = new LinkedHashMap<>();
            params.put("ecpm", price); //胜出ecpm/cpm ,需要填写
            params.put("adn", getAdnCode(adn));//胜出方ssp编号
            // The current time in milliseconds multiplied by 1000, e.g. 1,000 ms becomes
            // 1,000,000.
            params.put("ad_time", System.currentTimeMillis()*1000);
            params.put("bid_t", 3); //竞胜方的出价类型（1：CPM,2:CPC,3：eCPM）,需要填写
            if(type == 0){
                params.put("reason", reason);
            }else {
                params.put("reason", reason);
            }

            rewardVideoAd.biddingFail(params, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String total, HashMap<String, Object> reason) {

                }
            });
        }

    }

    public final int getAdnCode(String adn){
        // Names not matched below fall back to 10, e.g. "ks" gives 3 and "BD" gives 9. A null adn
        // throws NullPointerException at the first equals.
        int adnCode =10;
        if(adn.equals("TT") || adn.equals("csjbd")){
            adnCode = 1;
        }else if(adn.equals("ks")){
            adnCode = 3;
        }else if(adn.equals("gdt")){
            adnCode = 2;
        }else if(adn.equals("sig")){
            adnCode = 4;
        }else if(adn.equals("BD")){
            adnCode = 9;
        }
        return adnCode;
    }

    @Override
    public void onAdFinished() {
        if(rewardVideoAd != null){
            LinkedHashMap<String,Object> params = new LinkedHashMap<>();
            // The price goes out as a string, e.g. a level of "150" is sent as "150", whereas
            // onBiddingFail sends the price as an int.
            params.put("ecpm",getEcpm()+"");
            params.put("adn", 2); //adn:胜出ssp编号
            params.put("ad_t", 1);
            params.put("ad_time", System.currentTimeMillis()*1000);
            params.put("bid_t", 3); //竞胜方的出价类型（1：CPM,2:CPC,3：eCPM）,需要填写
            rewardVideoAd.biddingSuccess(params, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String total, HashMap<String, Object> reason) {

                }
            });
        }
    }


    // 视频缓存失败
    @Override
    public void onVideoDownloadFailed() {
        this.onSjmAdError(new SjmAdError(10000, "视频缓存失败，请重新加载"));
    }


    /**
     * 激励视频广告准备就绪
     */
    @Override
    public void onAdLoaded() {
        // The flag is set before the listener is told, so a show called from inside the loaded
        // callback passes checkAdReady.
        loaded = true;
        this.onSjmAdLoaded(posId);
    }

    /**
     * 视频缓存成功
     */
    @Override
    public void onVideoDownloadSuccess() {
        // 可以算激励视频广告准备好了
        loaded = true;
        this.onSjmAdVideoCached();

    }
    /**
     * 广告展示曝光
     */
    @Override
    public void onAdShow() {
        this.onSjmAdShow();
    }
    /**
     * 广告被点击
     */
    @Override
    public void onAdClick() {
        this.onSjmAdClicked();
    }
    /**
     * 广告关闭
     */
    @Override
    public void onAdClose(float playScale) {
        // playScale is ignored; a close at any point in playback reports the same closed event.
        this.onSjmAdClosed();
    }
    /**
     * 视频播放完成事件
     */

    @Override
    public void playCompletion() {
        this.onSjmAdVideoComplete();
    }
    /**
     * @param message 加载广告失败
     */
    @Override
    public void onAdFailed(String message) {
        this.onSjmAdError(new SjmAdError(10000, message));
    }
    /**
     * 奖励验证回调
     */
    @Override
    public void onRewardVerify(boolean reward) { // 可以处以激励的回调
        // A failed verification forwards nothing, so the listener hears only of granted rewards.
        if (reward) {
            this.onSjmAdReward(posId);
        }

    }

    @Override
    public void onAdSkip(float v) {
        // A skip reports the same closed event as onAdClose, so the listener cannot tell the two
        // apart.
        this.onSjmAdClosed();
    }
}
