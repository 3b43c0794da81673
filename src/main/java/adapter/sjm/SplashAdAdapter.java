/*
 * Loads a splash ad through the TTAdNative CSJ splash API and puts its view into the container
 * held by the base class. load() and loadAndShow() both run the base step and then
 * requestSplashAd(), which checks the SDK, sizes the slot from the screen and passes a timeout in
 * milliseconds. The ad is stored only when its render succeeds; that callback registers the
 * listeners, reports the ad as loaded and attaches the view if a container is already set. Close
 * reasons map to closed or skipped, and loadFailed keeps a load failure from also being reported
 * as a render failure.
 */
package adapter.sjm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

import ads.permission.ScreenUtils;
import adbase.BaseSplashAd;

public class SplashAdAdapter extends BaseSplashAd implements CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener, TTAppDownloadListener {
  public AdManager adManager;
  public CSJSplashAd splashAd;
  /**
   * useFullScreen picks a dp-sized express slot over a pixel-sized image-only slot; loadFailed is
   * set by onSplashLoadFail.
   */
  public boolean useFullScreen = false, loadFailed = false;

  public SplashAdAdapter(Activity activity, SjmSplashAdListener listener, String posId, int fetchDelay) {
    super(activity, listener, posId, fetchDelay);
    adManager = AdManager.getInstance(activity);
    // Cleared on construction so render failures are reported until a load fails.
    loadFailed = false;
  }

  @Override
  public int getRealEcpm() {
    // Truncated result: an ecpm of 400 at a ratio of 0.8 gives 320.
    return (int) (ecpm * priceRatio);
  }

  @Override
  public void showIn(ViewGroup adContainer) {
    // Showing reloads with the container and then shows at once; a splash not yet rendered shows
    // when its render succeeds.
    super.loadAndShow(adContainer);
    showSplashView();
  }

  @Override
  public void applyConfig(JSONObject jsonObject) {
    super.applyConfig(jsonObject);
    try {
      this.priceRatio = Float.parseFloat(jsonObject.optString("sharing", "0.8"));

    } catch (Throwable ignored) {
    }
    try {
      this.ecpm = jsonObject.optInt("price", 400);
    } catch (Throwable ignored) {
    }
  }

  @Override
  public int getEcpm() {
    return ecpm;
  }

  public final void showSplashView() {
    // Null until a render succeeds, so calling this before then does nothing.
    View splashView = splashAd == null ? null : splashAd.getSplashView();
    // Skipped when loadOnly is set, when there is no view or container, or when the activity is
    // finishing.
    if (!loadOnly && splashView != null && container != null && !getActivity().isFinishing()) {
      // Clears the container first so the splash is its only child.
      container.removeAllViews();
      container.addView(splashView);
    }
  }


  @Override
  public void load() {
    // The base load runs before the request so its state is in place when the callbacks arrive.
    super.load();
    requestSplashAd();
  }

  public final void requestSplashAd() {
    // Fails with 999985 and sends no request.
    if (!adManager.isInitialized(getActivity())) {
      onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
      return;
    }
    final AdSlot adSlot;
    if (useFullScreen) {
      // dp sizes are cast to int for the image size, while the express size keeps the float
      // values.
      float width = ScreenUtils.getScreenWidthDp(getActivity());
      float height = ScreenUtils.getScreenHeightDp(getActivity());
      adSlot = new AdSlot.Builder()
              .setCodeId(posId)
              .setSupportDeepLink(true)
              .setImageAcceptedSize((int) width, (int) height)
              .setExpressViewAcceptedSize(width, height)
              .build();
    } else {
      // Pixel branch: only an image size is sent, with no express size.
      int width = ScreenUtils.getScreenWidthPx(getActivity());
      int height = ScreenUtils.getScreenHeightPx(getActivity());
      adSlot = new AdSlot.Builder()
              .setCodeId(posId)
              .setSupportDeepLink(true)
              .setImageAcceptedSize(width, height)
              .build();
    }
    // fetchDelay is in seconds and converted to milliseconds, so 3 becomes 3000.
    adManager.adNative.loadSplashAd(adSlot, this, fetchDelay * 1000);
  }


  @Override
  public void onSplashAdClick(CSJSplashAd csjSplashAd) {
    onSjmAdClicked();
  }

  @Override
  public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
    // Reasons 1 and 3 report closed, 2 reports skipped, and any other value raises no event.
    if (i == 1) {
      onSjmAdClosed();
    } else if (i == 2) {
      onSjmAdSkipped();
    } else if (i == 3) {
      onSjmAdClosed();
    }
  }


  @Override
  public void onSplashAdShow(CSJSplashAd csjSplashAd) {
    onSjmAdShow();
  }

  @Override
  public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

  }

  @Override
  public void onSplashLoadFail(CSJAdError csjAdError) {
    // Set before reporting, so a later render failure from the same load stays silent.
    loadFailed = true;
    onSjmAdError(new SjmAdError(csjAdError.getCode(), csjAdError.getMsg()));
  }

  @Override
  public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
    // Reported only when the load itself did not already fail.
    if (!loadFailed) {
      onSjmAdError(new SjmAdError(csjAdError.getCode(), csjAdError.getMsg()));
    }
  }

  @Override
  public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
    this.splashAd = csjSplashAd;
    // Without this listener, the click, show and close callbacks would not arrive.
    this.splashAd.setSplashAdListener(this);
    // Download events are wired only when getInteractionType() returns 4, and the handlers are
    // empty.
    if (splashAd.getInteractionType() == 4) {
      splashAd.setDownloadListener(SplashAdAdapter.this);
    }
    // Reported once the ad is stored, so a listener may show it at once.
    onSjmAdLoaded();
    // Attaches the view at once if a container was already given; otherwise showIn() does it
    // later.
    showSplashView();
  }

  @Override
  public void loadAndShow(ViewGroup adContainer) {
    super.loadAndShow(adContainer);
    // Unlike showIn(), this override sends a new request after the base step.
    requestSplashAd();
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
  public void onIdle() {

  }

  @Override
  public void onInstalled(String fileName, String appName) {

  }

  @Override
  public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

  }

  /**
   * Does nothing; splashAd stays referenced.
   */
  @Override
  public void destroy() {

  }
}
