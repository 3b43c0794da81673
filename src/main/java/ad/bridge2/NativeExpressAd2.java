/*
 * Places one SDK native express ad into the given container. loadAd() sizes the request from the
 * size given to setSize and sends it through the shared AdManager. onNativeExpressAdLoad keeps the
 * first ad, makes this object its interaction and dislike listener, reports loaded and, unless
 * loadOnly is set, calls show(), which starts rendering. A successful render swaps the rendered
 * view into the container, while errors, render failures and dislike choices clear the container
 * before reporting to the base class.
 */
package ad.bridge2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.List;

import org.json.JSONObject;

import adapter.sjm.AdManager;
import adbase.BaseExpressAd;

/**
 * Native express adapter: loads one ad and renders it into container, either at once or
 * later via show().
 */
public class NativeExpressAd2 extends BaseExpressAd
        implements
        TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {

    public AdManager sdkHelper;
    public TTNativeExpressAd expressAd;
    public int expressWidth = 300;
    public int expressHeight = 300;

    public NativeExpressAd2(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity, adId, listener, adContainer);
        sdkHelper = AdManager.getInstance(activity);
    }

    @Override
    public void setConfig(JSONObject json) {
        super.setConfig(json);

        try {
            // A missing "sharing" key gives 0.8, while text that fails to parse leaves priceRatio
            // unchanged.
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
        // With the defaults, (int)(0.8 × 400) = 320.
        return (int)(priceRatio * ecpm);
    }

    @Override
    public void show() {
        // The base show runs first; if no ad has loaded yet, this reports not loaded instead of
        // rendering.
        super.show();
        if (expressAd == null) {
            reportNotLoaded();
            return;
        }
        // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail.
        expressAd.render();
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);
    }

    public final void loadAd() {

        // Width defaults to 360 and height to 0, and only positive values from size replace them.
        // For example, a size of 320 by 0 sends 320 by 0.
        int expressViewAcceptedSizeWidth = 360;
        int expressViewAcceptedSizeHeight = 0;

        if (size != null) {
            if (size.getWidth() > 0) {
                expressViewAcceptedSizeWidth = size.getWidth();
            }
            if (size.getHeight() > 0) {
                expressViewAcceptedSizeHeight = size.getHeight();
            }
        }

        AdSlot adSlot;

        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedSizeWidth, expressViewAcceptedSizeHeight)
                .build();

        // The result returns through onNativeExpressAdLoad or onError.
        sdkHelper.adNative.loadNativeExpressAd(adSlot, this);
    }

    //广告被点击
    @Override
    public void onAdClicked(View view, int i) {
        onSjmAdClicked();

    }

    //广告显示
    @Override
    public void onAdShow(View view, int i) {
        onSjmAdShow();

    }

    public void onStateReport(int i, int i1, String s) {

    }

    public void onCleanup() {

    }


    @Override
    public void onError(int code, String message) {
        // Clearing the container before reporting means a failed load does not leave an earlier ad
        // on screen.
        removeAdViews();
        onSjmAdError(new SjmAdError(code, message));
    }

    //广告加载
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // The container is made visible and emptied even when the list turns out to be empty,
        // before error 201 is reported.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0){
            container.removeAllViews();
        }
        if (ads == null || ads.size() == 0) {
            onSjmAdError(new SjmAdError(201, "数据为空"));
            return;
        }
        expressAd = ads.get(0);

        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(getActivity(), this);
        // The listeners are attached before loaded is reported, so the base hook can call show()
        // straight away.
        onSjmAdLoaded();

        // When loaded with loadOnly, the caller must call show() to render the ad.
        if (!loadOnly) {
            show();
        }

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        removeAdViews();
        reportRenderFailed();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Any earlier view is removed, so the container holds only the view this render produced.
        removeAdViews();

        container.addView(view);

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelected(int position, String msg, boolean b) {
        // A dislike choice removes the ad and reports it as closed.
        removeAdViews();
        onSjmAdClosed();
    }

    @Override
    public void setLoadOnly(boolean cached) {
        super.setLoadOnly(cached);
        // The flag is also stored here, and onNativeExpressAdLoad reads it to decide whether to
        // render immediately.
        loadOnly = cached;
    }

    @Override
    public void onShow() {

    }

    public final void removeAdViews() {

        // A null or empty container is left as it is.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }

    }
}
