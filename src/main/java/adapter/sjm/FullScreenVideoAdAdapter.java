/*
 * Adapts a full-screen video ad from the TTAdNative loader to the InterstitialAdBase contract.
 * load() calls requestAd(), which checks that the shared AdManager is initialized, builds an
 * AdSlot and passes this object as the load listener. The SDK then calls onFullScreenVideoAdLoad
 * and the cached callbacks, and only the cached callback that carries an ad stores it, registers
 * this object for interaction events and reports the ad as loaded. show() and showOn() play the
 * stored ad, and the SDK's show, click and close callbacks are forwarded to the matching onSjmAd*
 * events.
 */
package adapter.sjm;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import adbase.AdCallbacks;
import adbase.InterstitialAdBase;

public class FullScreenVideoAdAdapter extends InterstitialAdBase implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, AdCallbacks {
  public AdManager adManager;
  public TTFullScreenVideoAd fullScreenAd;
  /**
   * adReady gates show() but not showOn(); loading is written by the callbacks but never read in
   * this class.
   */
  public boolean useExpressSize = false, adReady = false, loading = false;
  public int orientation = 1;
  public FullScreenVideoAdAdapter(Activity context, String posId, SjmInterstitialAdListener listener) {
    super(context, posId, listener);
    adManager = AdManager.getInstance(context);
    // Forced to true here, so requestAd() takes the express-size branch unless a caller changes
    // the field afterwards.
    useExpressSize = true;
  }



  @Override
  public void applyConfig(JSONObject jsonObject) {
    super.applyConfig(jsonObject);
    try {
      // A "sharing" value that is not a number makes parseFloat throw, and the catch leaves
      // priceRatio as it was.
      this.priceRatio = Float.parseFloat(jsonObject.optString("sharing","0.8"));

    } catch (Throwable ignored) {
    }
    try {
      // Falls back to 400 when "price" is absent.
      this.ecpm = jsonObject.optInt("price", 400);
    } catch (Throwable ignored) {
    }
  }

  @Override
  public int getEcpm() {
    return ecpm;
  }

  @Override
  public void showOn(Activity activity) {
    super.showOn(activity);
    // Only needs a stored ad, unlike show(), which also requires adReady.
    if (fullScreenAd != null) {
        fullScreenAd.showFullScreenVideoAd(activity);
    } else {
      onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
    }
  }

  @Override
  public void show() {
    if (adReady && fullScreenAd != null) {
        fullScreenAd.showFullScreenVideoAd(getActivity());
    } else {
      onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
    }
  }

  @Override
  public void load() {
    requestAd();
  }

  @Override
  public int getRealEcpm() {
    // The cast truncates, so an ecpm of 401 with a ratio of 0.8 gives 320.8, which becomes 320.
    return (int) (ecpm * priceRatio);
  }

  public final void requestAd() {
    // Fails with 999985 before any state is touched, so an ad from an earlier load is kept.
    if (!adManager.isInitialized(getActivity())) {
      onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
      return;
    }
    AdSlot slot;
    if (useExpressSize) {
      // Requests a 500x500 express view and a 1080x1920 image in the orientation held by the
      // field.
      slot = new AdSlot.Builder()
              .setCodeId(adId)
              .setExpressViewAcceptedSize(500, 500)
              .setImageAcceptedSize(1080, 1920)
              .setSupportDeepLink(true)
              .setOrientation(orientation)
              .build();
    } else {
      slot = new AdSlot.Builder()
              .setCodeId(adId)
              .setSupportDeepLink(true)
              .setOrientation(orientation)
              .build();
    }
    // After this reset, show() refuses the old ad until a new load callback sets adReady again;
    // fullScreenAd itself is not cleared, so showOn() can still play it.
    adReady = false;
    loading = false;
    adManager.adNative.loadFullScreenVideoAd(slot, this);
  }

  @Override
  public void onAdClose() {
    onSjmAdClosed();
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
  public void onSkippedVideo() {
  }

  @Override
  public void onVideoComplete() {
  }

  @Override
  public void onError(int code, String message) {
    onSjmAdError(new SjmAdError(code, message));
  }

  @Override
  public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    loading = false;
    // Marks the ad ready but does not store it or report it; that happens in the cached callback,
    // so after a first load show() still fails until caching.
    adReady = true;
  }

  @Override
  public void onFullScreenVideoCached() {
    loading = true;
  }

  @Override
  public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    loading = true;
    adReady = true;
    this.fullScreenAd = ad;
    // Without this listener, onAdShow, onAdClose and onAdVideoBarClick would never reach the Sjm
    // events.
    fullScreenAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdAdapter.this);
    // Reported only after the ad is stored, so a listener may call show() straight away.
    onSjmAdLoaded();
  }

  @Override
  public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

  }

  @Override
  public void onAdFinished() {

  }

  @Override
  public void setConfig(JSONObject extraInfo) {
    // Replaces the whole config object; nothing is merged.
    config=extraInfo;
  }
}
