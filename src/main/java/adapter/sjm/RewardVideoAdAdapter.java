/*
 * Adapts a rewarded video ad from TTAdNative to BaseRewardAd. loadAd() calls requestAd(), which
 * clears the loaded and cached flags and starts a load with this object as the listener.
 * onRewardVideoAdLoad stores the ad, attaches the interaction and download listeners and reports
 * it as loaded, and onRewardVideoCached sets the cached flag. showLoadedAd() plays the ad once
 * either flag is set and then drops the reference, so each loaded ad is shown once. The playback
 * callbacks and a verified reward are forwarded to the Sjm events.
 */
package adapter.sjm;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import org.json.JSONObject;

import adbase.BaseRewardAd;

public class RewardVideoAdAdapter extends BaseRewardAd implements TTAdNative.RewardVideoAdListener, TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {
  public TTRewardVideoAd rewardAd;
  /**
   * adLoaded has no initializer and starts false like the other flags; shown is set but never read
   * here.
   */
  public boolean adLoaded, cached = false, shown = false, expressSize = false;
  public AdManager adManager;

  public RewardVideoAdAdapter(Activity activity, String codeId, SjmRewardVideoAdListener listener, boolean serverSideVerify) {
    super(activity, codeId, listener, serverSideVerify);
    adManager = AdManager.getInstance(getActivity());
    // Forced to true, so requestAd() takes the express branch, which is also the only branch that
    // sends mediaExtra.
    expressSize = true;
  }

  @Override
  public void onAdFinished() {

  }

  @Override
  public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

  }

  @Override
  public void show() {
    showLoadedAd(getActivity());
  }

  @Override
  public void showOn(Activity activity) {
    showLoadedAd(activity);
  }

  @Override
  public int getRealEcpm() {
    // Truncates toward zero: an ecpm of 400 at a ratio of 0.8 gives 320.
    return (int) (ecpm * priceRatio);
  }

  @Override
  public int getEcpm() {
    return ecpm;
  }

  @Override
  public void loadAd() {
    requestAd();
  }

  public final void showLoadedAd(Activity activity) {
    //当广告已缓存到本地 或者广告已加载到内存的时候均可进行展示，反之进行提示！
    if ((cached || adLoaded) && rewardAd != null) {
      rewardAd.showRewardVideoAd(activity);
      // The flags are left set, so it is the null reference that makes a second call fail with
      // 999001 until a new ad loads.
      rewardAd = null;
      shown = true;
      markShown();
    } else {
      onSjmAdError(new SjmAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
    }
  }


  public final void requestAd() {
    // Returns before the flags are reset, so an ad that is already loaded can still be shown.
    if (!adManager.isInitialized(getActivity())) {
      onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
      return;
    }
    AdSlot adSlot;
    if (expressSize) {
      // Both branches fix the orientation at 1 and pass userId; only this one asks for a 500x500
      // express view and sends mediaExtra.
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
      // The flags are cleared before the request, while rewardAd keeps any unshown ad until a new
      // one replaces it.
      adLoaded = false;
      cached = false;
      adManager.adNative.loadRewardVideoAd(adSlot, this);
    } catch (Exception e) {
      onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
    }
  }

  @Override
  public void onAdShow() {
    onSjmAdShow();
  }

  @Override
  public void onAdVideoBarClick() {
    onSjmAdClicked();
  }

  @Override
  public void onAdClose() {
    onSjmAdClosed();
  }

  @Override
  public void onVideoComplete() {
    onSjmAdVideoComplete();
  }

  @Override
  public void onVideoError() {
  }

  /**
   * Any verified reward is reported with posId; the amount, name, code and message are ignored.
   */
  @Override
  public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
    //只要rewardVerify为true,就可以了！
    if (rewardVerify)
      onSjmAdReward(posId);
  }

  @Override
  public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {

  }

  @Override
  public void onSkippedVideo() {

  }

  @Override
  public void onError(int code, String message) {
    onSjmAdError(new SjmAdError(code, message));
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    //加载到的广告可能为空！
    if (ad == null) {
      // A null ad reports 99879 and leaves the earlier state as it was.
      onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
    } else {
      this.rewardAd = ad;
      // Each new ad starts out unshown, and adLoaded alone is enough to allow showing it.
      shown = false;
      adLoaded = true;
      ad.setRewardAdInteractionListener(this);
      // Only when getInteractionType() returns 4 is this object registered for download events,
      // and the download callbacks here do nothing.
      if (ad.getInteractionType() == 4) {
        ad.setDownloadListener(RewardVideoAdAdapter.this);
      }
      onSjmAdLoaded(posId);
    }
  }

  @Override
  public void onRewardVideoCached() {
    // Cached is enough to show once an ad is stored; the ad-carrying cached variant below is
    // ignored.
    cached = true;
    onSjmAdVideoCached();
  }

  @Override
  public void onRewardVideoCached(TTRewardVideoAd ad) {
  }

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

  @Override
  public void applyConfig(JSONObject jsonObject) {
    super.applyConfig(jsonObject);
    try {
      // Same parsing as the other adapters: "sharing" defaults to 0.8 and "price" to 400, and bad
      // values leave the fields unchanged.
      this.priceRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));

    } catch (Throwable ignored) {
    }
    try {
      this.ecpm = jsonObject.optInt("price", 400);
    } catch (Throwable ignored) {
    }
  }
}
