/*
 * Bridges a banner slot to the SDK's express ads. load() runs only when a container is set;
 * loadBannerAd() checks SDK initialization, sizes the request from the container and sends it
 * through the shared AdManager, with this object as the listener. The first loaded ad is kept in
 * expressAd and rendered at once, and its view is placed in the container when rendering succeeds.
 * Click, show and error callbacks are forwarded to the base class's onSjmAd* hooks, and a dislike
 * choice empties the container and reports the ad closed.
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
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import java.util.List;

import org.json.JSONObject;

import adapter.sjm.AdManager;
import adbase.AdCallbacks;
import adbase.BannerAdBase;
import ads.permission.ScreenUtils;

public class BannerExpressAd extends BannerAdBase implements
        TTAdDislike.DislikeInteractionCallback,
        TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener,
        AdCallbacks {
    /**
     * Shared per-activity helper: isInitialized gates loading, and adNative sends the request.
     */
    public AdManager sdkHelper;
    public TTNativeExpressAd expressAd;
    /**
     * Default sizes in dp; applyConfig may replace them, and loadBannerAd recomputes them from the
     * container.
     */
    public float width = 600;
    public float height = 300;
    public boolean carousel;
    public boolean adClosed = false;

    public BannerExpressAd(Activity activity, String adId, SjmBannerAdListener listener) {
        this(activity, adId, listener, null);
    }

    public BannerExpressAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
        sdkHelper = AdManager.getInstance(activity);
    }

    @Override
    public void applyConfig(JSONObject config) {
        // Keys are read in order, and a missing or mistyped key throws, so the keys after it are
        // skipped. For example, a config without size_h still sets width from size_w but leaves
        // height and carousel unchanged.
        this.config = config;
        try {
            width = config.getInt("size_w");
            height = this.config.getInt("size_h");
            carousel = this.config.getBoolean("isCarousel");
        } catch (Exception e) {

        }
    }

    @Override
    public void setTimeout(int timeout) {
        super.setTimeout(timeout);
    }


    @Override
    public void load() {
        if (container != null) {
            loadBannerAd();
        }
    }

    public final void loadBannerAd() {

        // When the SDK is not initialized, no request is sent and the error goes straight to the
        // base listener.
        if (!sdkHelper.isInitialized(getActivity())) {
            super.onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        // A container that has not been laid out measures 0 dp, so width falls back to the screen
        // width in dp.
        width = ScreenUtils.pxToDp(getActivity(), container.getWidth()) == 0 ? ScreenUtils.getScreenWidthDp(getActivity()) : ScreenUtils.pxToDp(getActivity(), container.getWidth());
        height = ScreenUtils.pxToDp(getActivity(), container.getHeight()) == 0 ? height / 2 : ScreenUtils.pxToDp(getActivity(), container.getHeight());
        //高度按宽高比 6.4:1 计算
        height = Math.round(width / 6.4f);
        // Example: a 360 dp wide container gives a height of round(360 / 6.4) = 56 dp, so the
        // express size sent is 360 by 56.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize((int)container.getHeight(),(int)container.getHeight())
                .build();
        // The SDK answers asynchronously through onNativeExpressAdLoad or onError on this object.
        sdkHelper.adNative.loadBannerExpressAd(adSlot, this);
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


    @Override
    public void onError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    //广告加载
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty or null list is reported as an error, and nothing is rendered.
        if (ads == null || ads.size() == 0) {
            super.onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        // Loaded is reported before the ad is stored and rendered, and only the first ad in the
        // list is kept.
        onSjmAdLoaded();
        expressAd = ads.get(0);
        //设置轮播间隔，最少 3 秒
        expressAd.setSlideIntervalTime((refreshInterval < 3 ? 3 : refreshInterval) * 1000);
        // Interaction and dislike callbacks both come back to this object.
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(getActivity(), this);
        //开始渲染
        lastRenderTime = System.currentTimeMillis();
        // Rendering is asynchronous: onRenderSuccess attaches the view, and onRenderFail reports
        // an error.
        expressAd.render();

        int type = expressAd.getInteractionType();
    }

    public long lastRenderTime = 0;


    @Override
    public void onRenderFail(View view, String msg, int code) {
        super.onSjmAdError(new SjmAdError(code, msg));

    }

    //渲染成功
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view is taken from the stored ad rather than from the callback argument. It is
        // attached only when both it and the container exist, and it replaces anything already in
        // the container.
        View v = expressAd.getExpressAdView();
        if (v != null && container != null) {
            container.removeAllViews();
            container.addView(v);
        }

    }

    @Override
    public void onSelected(int i, String s, boolean b) {

        // A dislike choice removes the banner and reports it as closed.
        container.removeAllViews();
        onSjmAdClosed();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {
    }
}
