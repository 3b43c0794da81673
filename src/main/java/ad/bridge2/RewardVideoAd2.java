/*
 * Adapts the SDK's reward video ad to the base reward class. loadRewardAd() checks SDK
 * initialization and sends the request, with the user id and media extra, through the shared
 * AdManager. onRewardVideoAdLoad stores the ad and attaches this object as its interaction
 * listener, and for interaction type 4 as its download listener, before reporting loaded. show()
 * and showOn() both go through showRewardAd, which plays the stored ad once and then drops it, so
 * each show needs a new load. Verified rewards and playback events are forwarded to the base
 * class's onSjmAd* hooks.
 */
package ad.bridge2;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import org.json.JSONObject;

import adapter.sjm.AdManager;
import adbase.BaseRewardAd;

public class RewardVideoAd2 extends BaseRewardAd
        implements
        TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener,
        TTRewardVideoAd.RewardAdInteractionListener {


    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body.
     */
    public AdManager sdkHelper = AdManager.getInstance(getActivity());
    public TTRewardVideoAd rewardAd;
    public boolean cached = false;
    public boolean adLoaded;
    public boolean shown = false;

    public RewardVideoAd2(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean customRender) {
        super(activity, adId, listener, customRender);
        // The field initializer for expressStyle runs before this line, so true wins and
        // loadRewardAd takes the express branch.
        this.expressStyle = true;
    }

    public boolean expressStyle = false;

    @Override
    public void applyConfig(JSONObject json) {
        super.applyConfig(json);


        try {
            // A missing "sharing" key gives 0.8, while text that fails to parse keeps the previous
            // priceRatio.
            priceRatio = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }

        try {
            ecpm = json.optInt("price", 400);
        } catch (Throwable e) {
        }

    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    @Override
    public int getRealEcpm() {
        // Truncates the shared part of the price: a price of 300 with sharing 0.5 gives 150.
        return (int)(ecpm * priceRatio);
    }

    @Override
    public void show() {

        showRewardAd(getActivity());
    }

    @Override
    public void showOn(Activity activity) {

        showRewardAd(activity);
    }


    public final void showRewardAd(Activity activity) {

        // Either the load flag or the cache flag is enough, but an ad object must be held.
        if ((cached || adLoaded) && rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
            // The reference is dropped after playing, so a second show without a new load reports
            // error 999001.
            rewardAd = null;
            shown = true;
            super.markShown();

        } else {
            super.onSjmAdError(new SjmAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
        }
    }

    @Override
    public void loadAd() {

        loadRewardAd();
    }

    public final void loadRewardAd() {
        // When the SDK is not initialized, the error goes to the listener and no request is made.
        if (!sdkHelper.isInitialized(getActivity())) {
            super.onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        AdSlot adSlot;
        // Express requests add a 500 by 500 express size and the media extra; both branches fix
        // the orientation at 1 and pass userId.
        if (expressStyle) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)
                    .setMediaExtra(mediaExtra)
                    .setOrientation(1)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setUserID(userId)
                    .setOrientation(1)
                    .build();
        }
        try {
            // The flags are reset before the request, and an exception thrown by the call itself
            // becomes error 999995.
            adLoaded = false;
            cached = false;
            sdkHelper.adNative.loadRewardVideoAd(adSlot, this);
        } catch (Exception e) {
            super.onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    /**
     * 广告状态监听
     */
    //广告显示
    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    //点击
    @Override
    public void onAdVideoBarClick() {
        onSjmAdClicked();
    }

    //关闭广告View
    @Override
    public void onAdClose() {
        onSjmAdClosed();
    }

    //视频播放结束
    @Override
    public void onVideoComplete() {
        onSjmAdVideoComplete();
    }

    @Override
    public void onVideoError() {
    }


    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only a verified reward is passed on, tagged with posId; the amount, name and error
        // details are not used.
        if (rewardVerify) {
            onSjmAdReward(super.posId);
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }


    @Override
    public void onSkippedVideo() {
    }

    /**
     * 广告的下载透传
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

    @Override
    public void onIdle() {
    }


    /**
     * 广告加载出错回调
     */
    @Override
    public void onError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // A null ad becomes error 99879 and leaves the previous state untouched.
        if (ad == null) {
            super.onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        // shown is cleared so the new ad counts as not yet shown.
        shown = false;
        rewardAd = ad;
        adLoaded = true;

        rewardAd.setRewardAdInteractionListener(this);
        // Download events are subscribed only for interaction type 4, and the download callbacks
        // here do nothing.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(this);
        }

        super.onSjmAdLoaded(super.posId);
    }

    @Override
    public void onRewardVideoCached() {
        // The cache flag on its own also lets showRewardAd proceed once an ad is held.
        cached = true;
        super.onSjmAdVideoCached();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd rewardAd) {

    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

    }

    @Override
    public void onAdFinished() {

    }
}
