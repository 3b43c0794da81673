/*
 * Loads one WindMill native template ad for a placement and renders it into the container held by
 * BaseExpressAd. load calls requestAd, which works out the width and height and starts loading on
 * a WMNativeAd created once and then reused. onFeedAdLoad keeps the first returned ad in adData,
 * makes the container visible and empty, reports loaded, then calls show unless loadOnly is set.
 * show registers this object for interaction callbacks, attaches the listeners and renders;
 * onADRenderSuccess puts the view into the container, and onADExposed records adInfo for the eCPM
 * getters. applyConfig sets the price ratio and floor price.
 */
package ad.windmill;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adbase.BaseExpressAd;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * WindMill 原生模板广告，加载成功后渲染到容器中
 */
public class WmNativeExpressAd extends BaseExpressAd implements WMNativeAd.NativeAdLoadListener, WMNativeAdData.NativeAdInteractionListener{
    /**
     * Created on the first requestAd and reused afterwards, so the width, height and placement in
     * that first request stay in effect for every later load.
     */
    public WMNativeAd nativeAd;
    public boolean loading;
    public WMNativeAdData adData;
    /**
     * Width and height are sent as ad_key_width and ad_key_height and kept between requests; only
     * positive size values replace them.
     */
    public int width =0;
    public int height=0;
    /**
     * Set only in onADExposed; while null, both eCPM getters fall back to the configured price.
     */
    public AdInfo adInfo;

    public WmNativeExpressAd(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup adContainer) {
        super(activity, posId, listener, adContainer);

    }
    /**
     * Converts the screen width from pixels to dp, rounding to the nearest value by adding 0.5
     * before truncation; for example 1080 pixels at density 3.0 gives 360.
     */
    public static int  screenWidthDp(Context context) {
        float widthPixels = (float)context.getResources().getDisplayMetrics().widthPixels;
        float density = (float)context.getResources().getDisplayMetrics().density;
        return (int)(widthPixels / density + 0.5F);
    }

    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try{
            // The ratio is parsed from the "sharing" string, defaulting to "0.8"; a value that
            // does not parse throws inside the try, so priceRatio keeps whatever it held before.
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        }catch (Throwable e){

        }
        try{
            // Floor price used by getRealEcpm and getEcpm until an exposure supplies a real eCPM;
            // 400 when the key is absent.
            ecpm = config.optInt("price",400);
        }catch (Throwable e){

        }
    }

    @Override
    public int getRealEcpm() {
        // adInfo is only set in onADExposed, so before exposure the configured price is bid. Once
        // set, a numeric eCPM overwrites ecpm for later calls too.
        try{
            if(adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                ecpm = Integer.parseInt(adInfo.geteCPM());
            }
        }catch (Throwable e){
            //ignore
        }
        // The float product is truncated toward zero; with ecpm 400 and ratio 0.8 the result is
        // 320.
        return (int) (ecpm*priceRatio);
    }

    @Override
    public int getEcpm() {
        try{
            // Unlike getRealEcpm, this returns the eCPM without storing it or applying the ratio;
            // an unparsable eCPM falls back to ecpm.
            if(adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM())) {
                return Integer.parseInt(adInfo.geteCPM());
            }
        }catch (Throwable e){
            //ignore
        }
        return ecpm;
    }

    @Override
    public void show() {
        super.show();
        adData.setInteractionListener(this);
        bindListeners(adData, posId);
        // adData is only assigned in onFeedAdLoad, so this assumes a load has succeeded before
        // show is called.
        adData.render();
    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);

    }

    public final void bindListeners(WMNativeAdData adData, String adPosId){
        //设置视频播放监听
        if(adData.getAdPatternType() == 4){
            adData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(WindMillError error) {
                }

                @Override
                public void onVideoLoad() {
                }
            });
        }
        //设置下载监听
        if(adData.getInteractionType() == 1) {
            adData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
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
            });
        }

        adData.setDislikeInteractionCallback(getActivity(), new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Dislike clears and hides the container only when it holds a view, so
                // onSjmAdClosed fires at most once per render.
                if(container != null && container.getChildCount() > 0){
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    onSjmAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });

    }

    /**
     * 开始加载广告
     */
    public final void requestAd() {
        loading = false;
        // A size with zero or negative dimensions leaves the current width and height as they
        // were.
        if(size != null){
            if(size.getWidth() > 0){
                width = size.getWidth();
            }
            if(size.getHeight() > 0){
                height = size.getHeight();
            }
        }
        if(width == 0){
            // With no width from the size, the request uses the screen width in dp less 20; for
            // example a 360 dp screen gives 340.
            width = screenWidthDp(getActivity()) -20;
        }
        if(height == 0){
            height = 0;
        }
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("ad_key_width", width);
        localExtras.put("ad_key_height", height);
        if(nativeAd == null){
            // The request asks for a single ad; onFeedAdLoad uses only the first entry in any
            // case.
            WMNativeAdRequest request = new WMNativeAdRequest(posId, "", 1, localExtras);
            nativeAd = new WMNativeAd(getActivity(), request);
        }
        // Results arrive on this object through onFeedAdLoad on success or onError on failure.
        nativeAd.loadAd(this);
    }

    public void onAdEvent(int event, int value, String message) {

    }

    public void onAdPause() {

    }

    @Override
    public void onADClicked(AdInfo adInfo) {
        onSjmAdClicked();
    }

    @Override
    public void onADError(AdInfo adInfo, WindMillError error) {
        // Interaction errors reported after loading take the same error path as load failures.
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onADExposed(AdInfo adInfo) {
        this.adInfo = adInfo;
        onSjmAdShow();
    }

    @Override
    public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
        // If the container is null, the rendered view is not attached anywhere; unlike the
        // wrapper, no render-success event is reported here.
        if(container !=null){
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onError(WindMillError error, String placementId) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onFeedAdLoad(String from) {
        // When the list is null or empty, neither loaded nor an error is reported for this load.
        List<WMNativeAdData> dataList = (List<WMNativeAdData>) nativeAd.getNativeADDataList();
        if(dataList != null && dataList.size() > 0){
            adData = dataList.get(0);
            // The container is used without a null check, so it must have been supplied; it is
            // made visible again because a dislike sets it to GONE.
            if(container.getVisibility() != View.VISIBLE){
                container.setVisibility(View.VISIBLE);
            }
            if(container.getChildCount()> 0){
                container.removeAllViews();
            }
            // onSjmAdLoaded is reported before rendering; show runs only if the ad is not
            // loaded with loadOnly.
            onSjmAdLoaded();
            if(!loadOnly){
                show();
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        super.setMuted(muted);
        // Kept in this object's own muted field as well as being passed to the base class.
        this.muted = muted;

    }
}
