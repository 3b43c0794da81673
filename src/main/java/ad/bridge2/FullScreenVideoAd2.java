/*
 * Wraps the SDK's full-screen video ad. loadAd() builds a slot and sends the request through the
 * shared AdManager, and the SDK calls back here, where each event is forwarded to the base class's
 * onSjmAd* hooks. The loaded ad is held in fullScreenAd until show() plays it on the current
 * activity. setConfig fills the price fields that getEcpm and getRealEcpm read.
 */
package ad.bridge2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import org.json.JSONObject;

import adapter.sjm.AdManager;
import adbase.AdCallbacks;
import adbase.FullScreenVideoAdBase;

public class FullScreenVideoAd2 extends FullScreenVideoAdBase
        implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
        AdCallbacks {

    /**
     * Shared per-activity helper whose adNative sends the request.
     */
    public AdManager sdkHelper;
    /**
     * The constructor sets this to true, so loadAd takes the express branch.
     */
    public boolean expressStyle = false;
    /**
     * Cleared on each load and set when the ad arrives; cached tracks the separate cache callback.
     */
    public boolean adLoaded = false;
    public boolean cached = false;
    public TTFullScreenVideoAd fullScreenAd;
    public int orientation = 1; //期望视频的播放方向


    public FullScreenVideoAd2(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
        sdkHelper = AdManager.getInstance(activity);
        expressStyle = true;
    }

    @Override
    public void setConfig(JSONObject json) {
        super.setConfig(json);

        try {
            // A missing "sharing" key gives 0.8, while text that fails to parse leaves priceRatio
            // as it was.
            priceRatio = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable e) {

        }

        try {
            // The "price" value, 400 by default, is stored in ecpm and returned by
            // getEcpm().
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
        // Returns the shared part of the price, truncated: with the defaults, 0.8 × 400 = 320.
        return (int)(priceRatio * ecpm);
    }

    @Override
    public void applyConfig(JSONObject config) {
        this.config = config;
    }

    @Override
    public void show() {

        // fullScreenAd is set only in onFullScreenVideoAdLoad; before that load callback this
        // reports not loaded.
        if (fullScreenAd == null) {
            reportNotLoaded();
            return;
        }
        fullScreenAd.showFullScreenVideoAd(getActivity());
    }


    @Override
    public void load() {
        loadAd();
    }

    public final void loadAd() {
        AdSlot adSlot;
        // Express requests ask for a 500 by 500 express view and a 1080 by 1920 image; the other
        // branch sends only the code, deep link and orientation.
        if (expressStyle) {

            adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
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

        // The result arrives asynchronously through onFullScreenVideoAdLoad or onError.
        sdkHelper.adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String msg) {
        super.onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored and this listener attached before loaded is reported, so a listener
        // that calls show() from onSjmAdLoaded can play it.
        cached = false;
        adLoaded = true;
        fullScreenAd = ad;
        fullScreenAd.setFullScreenVideoAdInteractionListener(this);

        onSjmAdLoaded();

    }

    @Override
    public void onFullScreenVideoCached() {
        // Caching is reported separately from loading, and show() does not wait for it.
        cached = true;
        onSjmAdVideoCached();
    }

    /**
     * This overload, which carries the ad, does nothing here; the no-argument one records caching.
     */
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenAd) {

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
        onSjmAdVideoComplete();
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
