/*
 * Wraps a WindMill rewarded video ad behind BaseRewardAd. loadAd clears loaded and starts loading
 * through the WMRewardAd that createRewardAd builds once and reuses. onVideoAdLoadSuccess sets
 * loaded and reports both loaded and cached. show and showOn play the ad only after isAdReady
 * passes, then call markShown; play, click, close and reward callbacks are forwarded to the base
 * class, and the adInfo captured at play start or at reward feeds the eCPM getters.
 */
package ad.windmill;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adbase.BaseRewardAd;

/**
 * Reward video ad; loaded must be true before show or showOn will play anything.
 */
public class WmRewardVideoAd  extends BaseRewardAd implements WMRewardAdListener{
    public WMRewardAd rewardAd;
    /**
     * Set to true only in onVideoAdLoadSuccess and cleared only by loadAd.
     */
    public boolean loaded = false;
    public AdInfo adInfo;
    public WmRewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean autoDownloadApp) {
        super(activity, posId, listener, autoDownloadApp);
    }


    @Override
    public void show() {
        if(isAdReady()){
            createRewardAd().show(getActivity(), null);
            markShown();
        }
    }

    @Override
    public void showOn(Activity activity) {
        if(isAdReady()){
            createRewardAd().show(activity, null);
            markShown();

        }
    }

    /**
     * Each call registers this object as the listener again; isAdReady may call it up to three
     * times in a single check.
     */
    public final WMRewardAd createRewardAd(){
        Map<String, Object> options = new HashMap<>();
        // The request is built only once; later changes to userId affect neither the request nor
        // these options.
        options.put("lance", String.valueOf(userId));
        if(rewardAd == null){
            WMRewardAdRequest request = new WMRewardAdRequest(posId, userId, options);
            rewardAd = new WMRewardAd(getActivity(), request);
        }
        rewardAd.setRewardedAdListener(this);
        return rewardAd;
    }

    /**
     * 激励广告是否准备好
     * @return true 可以播放
     */
    public final boolean isAdReady(){
        // A show attempted before a successful load reports error 999001 through onSjmAdError and
        // plays nothing.
        if(!loaded || createRewardAd() == null){
            onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        // Even when loaded is true, the SDK's own isReady must also pass; both failures report the
        // same error.
        if(createRewardAd() != null && !createRewardAd().isReady()){
            onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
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
        // The float product is truncated; for example an eCPM of 400 with ratio 0.8 returns 320.
        return (int) (ecpm*priceRatio);
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

    }

    @Override
    public void onAdFinished() {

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
    public void loadAd() {
        loaded = false;
        // Loading goes through createRewardAd, so the first load also creates the request with the
        // current userId.
        createRewardAd().loadAd();
    }


    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        // loaded is set before the callbacks, so a listener that calls show from onSjmAdLoaded
        // passes the loaded check.
        loaded = true;
        onSjmAdLoaded(posId);
        onSjmAdVideoCached();

    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        // The placement id is appended to the SDK message after a colon, the same format used for
        // load errors.
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()+":"+placementId));
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        this.adInfo = adInfo;
        onSjmAdShow();
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        onSjmAdVideoComplete();
    }

    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()+":"+placementId));
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        onSjmAdClicked();
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        onSjmAdClosed();
    }

    @Override
    public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
        // adInfo is replaced again at reward time, so the eCPM getters use the most recent info
        // reported.
        this.adInfo = adInfo;
        onSjmAdReward(posId);
    }
    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try{
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable e){

        }
        try{
            // Floor price used until adInfo carries an eCPM; 400 when the key is absent.
            ecpm = config.optInt("price",400);
        }catch (Throwable e){

        }
    }
}
