/*
 * Loads template feed ads through the shared AdManager loader and hands them to the listener as
 * NativeExpressAdWrapper objects. Calling setAdCount() caps the count and starts the load, and the
 * slot size comes from the size set on the base class. When ads arrive, each one is given this
 * object as its interaction listener and rendered, and then the whole list is passed on. Click,
 * show, load errors and render failures are forwarded to the Sjm events.
 */
package adapter.sjm;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.ArrayList;
import java.util.List;

import adbase.BaseFeedAd;

/**
 * 信息流模版广告
 * 无自渲染
 */
public class NativeExpressAdAdapter extends BaseFeedAd implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

  public final AdManager manager;
  /**
   * Number of ads per request, capped at 3 by setAdCount().
   */
  public int adCount = 1;

  public NativeExpressAdAdapter(Activity context, String posId, SjmNativeExpressAdListListener listener) {
    super(context, posId, listener);
    manager = AdManager.getInstance(context);
  }

  @Override
  public void setAdCount(int adCount) {
    // Only the upper bound is checked: 5 becomes 3, while 0 or a negative value is passed through
    // unchanged.
    this.adCount = adCount > 3 ? 3 : adCount;
    // Setting the count also starts the request, so setSize() has to come first for the size to
    // apply.
    loadAd();
  }

  public final void loadAd() {
    float[] expressViewSize = getExpressSize();
    AdSlot adslot = new AdSlot.Builder()
            .setCodeId(adId)
            .setSupportDeepLink(true)
            .setAdCount(adCount)
            .setExpressViewAcceptedSize(expressViewSize[0], expressViewSize[1])
            .build();
    manager.adNative.loadNativeExpressAd(adslot, this);
  }

  public final float[] getExpressSize() {
    float expressViewWidth = 0;
    float expressViewHeight = 0;
    // With no size set, both dimensions stay 0.
    if (size != null) {
      expressViewWidth = (float) size.getWidth();
      expressViewHeight = (float) size.getHeight();
    }
    return new float[]{expressViewWidth, expressViewHeight};
  }


  @Override
  public void setSize(SjmSize size) {
    super.setSize(size);
  }

  @Override
  public void onAdClicked(View view, int i) {
    onSjmAdClicked();
  }

  @Override
  public void onAdShow(View view, int i) {
    onSjmAdShow();
  }

  @Override
  public void onError(int code, String message) {
    onSjmAdError(new SjmAdError(code, message));
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    // A null or empty list reports 99879, and the listener never gets a list.
    if (list == null || list.size() == 0) {
      onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
      return;
    }
    List<NativeExpressAdWrapper> ads = new ArrayList<>();
    for (TTNativeExpressAd ad : list) {
      // Set before render() so that render success or failure comes back to this object.
      ad.setExpressInteractionListener(this);
      ad.render();
      NativeExpressAdWrapper wrapper = new NativeExpressAdWrapper(getActivity(),ad);
      ads.add(wrapper);
    }
    // The loaded event fires before the listener receives the ads.
    super.onSjmAdLoaded();
    if (listener != null)
      listener.onSjmNativeExpressAd(ads);
  }

  @Override
  public void onRenderSuccess(View view, float width, float height) {

  }

  @Override
  public void onRenderFail(View view, String s, int i) {
    // Each ad that fails to render reports its own error, so one batch can raise several errors
    // after the load was already reported.
    onSjmAdError(new SjmAdError(i, s));
  }

}
