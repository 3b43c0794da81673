/*
 * Adapts the SDK reward video ad: it registers itself as the listener, forwards load and show, and
 * relays SDK notifications to the EventCallback. For load, click, reward and trade id it also
 * sends an Android broadcast first, so receivers in the same app see those moments even without
 * the callback. Broadcasts and callback events use different event names for the same moment, so
 * listeners of each must match their own names.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Intent;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

public class RewardVideoAdWrapper extends BaseAd implements SjmRewardVideoAdListener {
    public SjmRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(Activity activity, String posId, EventCallback callBack) {
        super(activity, posId, callBack);
        rewardVideoAd = new SjmRewardVideoAd(activity, posId, this);
    }

    /**
     * The user id, reward name and amount are set on the SDK object right after creation, before
     * any load call can happen.
     */
    public RewardVideoAdWrapper(Activity activity, String posId, String userId, String rewardName, int rewardAmount, EventCallback callBack) {
        super(activity, posId, callBack);
        rewardVideoAd = new SjmRewardVideoAd(activity, posId, this);
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setRewardName(rewardName);
        rewardVideoAd.setRewardAmount(rewardAmount);
    }

    @Override
    public void load() {
        if (rewardVideoAd != null) rewardVideoAd.loadAd();
    }

    @Override
    public void show() {
        if (rewardVideoAd != null) rewardVideoAd.showAD();
    }

    /**
     * Every broadcast uses the action SjmSDK_Message and is limited to this app's package by
     * setPackage, so other apps do not receive it; the event name goes in the event extra and the
     * ad id, when present, in adId.
     */
    public void sendRewardBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdReward1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }
    public void sendLoadedBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdLoaded1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }
    /**
     * Carries no adId extra, unlike the other three broadcasts.
     */
    public void sendClickBroadcast() {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdClick1");
        activity.sendBroadcast(intent);
    }
    public void sendTradeIdBroadcast(String adId) {
        Intent intent = new Intent();
        intent.setAction("SjmSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onSjmAdTradeId");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onSjmAdLoaded(String adId) {
        sendLoadedBroadcast(adId);
        sendEvent("onSjmAdLoaded", adId);
    }

    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        sendEvent("onSjmAdError", sjmAdError.getErrorMsg());
    }

    @Override
    public void onSjmAdShow() {
        sendEvent("onSjmAdShow", "");
    }

    @Override
    public void onSjmAdExpose() {
        sendEvent("onSjmAdExpose", "");
    }

    @Override
    public void onSjmAdClose() {
        sendEvent("onSjmAdClose", "");
    }

    @Override
    public void onSjmAdClick() {
        sendClickBroadcast();
        sendEvent("onSjmAdClick", "");
    }

    @Override
    public void onSjmAdReward(String adId, String extra) {
        // The SDK's extra string is dropped; only the ad id is broadcast and passed on.
        sendRewardBroadcast(adId);
        sendEvent("onSjmAdReward", adId);
    }

    @Override
    public void onSjmAdVideoCached() {
        sendEvent("onSjmAdVideoCached", "");
    }

    @Override
    public void onSjmAdVideoComplete() {
        sendEvent("onSjmAdVideoComplete", "");
    }

    @Override
    public void onSjmAdShowError(SjmAdError sjmAdError) {
        sendEvent("onSjmAdShowError", sjmAdError.getErrorMsg());
    }

    @Override
    public void onSjmAdTradeId(String adId, String tradeId, boolean valid) {
        // tradeId and valid are dropped, so receivers get only the ad id and cannot tell a valid
        // trade from an invalid one.
        sendTradeIdBroadcast(adId);
        sendEvent("onSjmAdTradeId", adId);
    }

}
