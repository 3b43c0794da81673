/*
 * Serves an interstitial slot with the SDK's full-screen video ad. loadAd() checks SDK
 * initialization, builds the slot and sends the request through the shared AdManager. Of the SDK
 * callbacks, only onFullScreenVideoCached with the ad stores it, attaches this listener and
 * reports loaded. show() and showOn() play the stored ad or report error 10009, and interaction
 * callbacks go to the base class's onSjmAd* hooks.
 */
package ad.bridge2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import adapter.sjm.AdManager;
import adbase.AdCallbacks;
import adbase.InterstitialAdBase;

public class InterstitialVideoAd extends InterstitialAdBase
                                 implements   TTAdNative.FullScreenVideoAdListener,
                                              TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
                                              AdCallbacks {

    /**
     * Shared per-activity helper: isInitialized gates loading, and adNative sends the request.
     */
    public AdManager sdkHelper;
    public boolean expressStyle = false;
    public boolean adLoaded = false;
    public boolean cached = false;
    public TTFullScreenVideoAd fullScreenAd;
    public int orientation = 1; //期望视频的播放方向


    public InterstitialVideoAd(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
        sdkHelper = AdManager.getInstance(activity);
        // Makes loadAd take the express branch.
        expressStyle = true;
    }

    @Override
    public void setConfig(JSONObject json) {
        super.setConfig(json);

        try {
            // A missing "sharing" key yields 0.8. Text that does not parse leaves the earlier
            // priceRatio unchanged.
            priceRatio = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }

        try {
            // A missing or non-numeric "price" gives 400.
            ecpm = json.optInt("price", 400);
        } catch (Throwable e) {
        }

    }


    @Override
    public int getEcpm() {
        // getEcpm() returns the configured price, 400 by default.
        return ecpm;
    }

    @Override
    public int getRealEcpm() {
        // Truncates the shared part of the price: a price of 300 with sharing 0.5 gives 150.
        return (int)(ecpm * priceRatio);
    }

    @Override
    public void applyConfig(JSONObject config) {
        this.config = config;
    }

    @Override
    public void showOn(Activity activity) {
        // The base class is told first; if no ad has been stored yet, error 10009 is reported.
        super.showOn(activity);
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        } else {
            onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
        }
    }

    @Override
    public void show() {
        // Unlike showOn, this also requires adLoaded and plays on the activity returned by
        // getActivity().
        if (adLoaded && fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(getActivity());
        } else {
            onSjmAdError(new SjmAdError(10009, "暂无合适的广告返回"));
        }
    }

    @Override
    public void load() {
        loadAd();
    }

    public final void loadAd() {

        // When the SDK is not initialized, no request is sent and the error goes to the listener.
        if (!sdkHelper.isInitialized(getActivity())) {
            onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        AdSlot adSlot;
        if (expressStyle) {

            // Express requests add a 500 by 500 express view and a 1080 by 1920 image to the code,
            // deep link and orientation.
            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080,1920)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();

        } else {

            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setOrientation(orientation)
                    .build();
        }

        // Both flags are cleared before each request, and the load and cache callbacks set them
        // again.
        adLoaded = false;
        cached = false;

        sdkHelper.adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String msg) {
        super.onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // This callback only marks the load. The ad object is stored later, in
        // onFullScreenVideoCached, so show() keeps reporting 10009 until that call.
        cached = false;
        adLoaded =true;
    }

    @Override
    public void onFullScreenVideoCached() {
        // The no-argument cache callback sets only the flag.
        cached = true;
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenAd) {
        // The ad is stored and this listener attached before onSjmAdLoaded, so a listener may call
        // show() from that hook.
        cached = true;
        adLoaded =true;
        this.fullScreenAd = fullScreenAd;
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(this);

        onSjmAdLoaded();

    }

    /**
     * 广告状态监听
     */
    //广告显示
    @Override
    public void onAdShow() {
        onSjmAdShow();

    }


    //点击
    @Override
    public void onAdVideoBarClick() {
        onSjmAdClicked();

    }


    //跳过视频
    @Override
    public void onSkippedVideo() {
    }


    //视频播放结束
    @Override
    public void onVideoComplete() {
    }

    //关闭广告View
    @Override
    public void onAdClose() {
        onSjmAdClosed();
    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {

    }
}
