/*
 * Loads one native express banner through NativeExpressAD, places the returned view in the
 * inherited container and forwards the SDK callbacks to the Sjm listener methods of the base
 * class. Each load builds a new NativeExpressAD for a single ad. onADLoaded swaps in the new view
 * and calls show unless loadOnly is set. show either adds and renders the view at once, or, for a
 * video ad while videoPreloaded is true, starts a video preload and leaves adding and rendering to
 * onVideoCached in mediaListener. Bid outcomes and the final price are reported through
 * BidReporter against expressAdView.
 */
package app.ad.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.List;

import org.json.JSONObject;

import adbase.BaseExpressAd;
import confirm.DownloadConfirmHelper;

public class NativeExpressBannerAd extends BaseExpressAd implements NativeExpressAD.NativeExpressADListener {

    public static final String TAG = "h";
    /**
     * Replaced by a new instance on every load.
     */
    public NativeExpressAD nativeExpressAd;
    /**
     * The view currently shown. It stays null until the first onADLoaded, so getEcpm, getRealEcpm
     * and show need a finished load, because they read it without a null check.
     */
    public NativeExpressADView expressAdView;

    public int width = 300;
    public int height = 300;
    /**
     * When this is true for a video ad, show only preloads, and adding and rendering wait for the
     * onVideoCached callback. When it is false, show renders at once.
     */
    public boolean videoPreloaded;

    public NativeExpressBannerAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener,container);
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        // A reason of 0 is reported as type 2 with price 0. Otherwise it is reported as type 1
        // with the winning price.
        if (expressAdView!= null){
            if (reason == 0){
                BidReporter.setBidType(2);
                BidReporter.reportBidPrice(expressAdView, 0);
            }else{
                BidReporter.setBidType(1);
                BidReporter.reportBidPrice(expressAdView, winnerPrice);
            }

        }
    }

    /**
     * Missing keys fall back to a sharing ratio of 0.8 and a price of 400. A value that cannot be
     * parsed, such as "sharing":"abc", is caught, and the previous value is kept.
     */
    @Override
    public void applyConfig(JSONObject configObj) {
        super.applyConfig(configObj);
        try {
            priceRatio = Float.parseFloat(configObj.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            ecpm = configObj.optInt("price", 400);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public int getEcpm() {
        return expressAdView.getECPM();
    }

    @Override
    public int getRealEcpm() {

        // A reported eCPM replaces ecpm and is returned scaled by priceRatio. For example,
        // 1000 × 0.8 gives 800. With no eCPM, ecpm is returned unscaled.
        if (expressAdView.getECPM() > 0) {
            ecpm = expressAdView.getECPM();
            return (int) (expressAdView.getECPM() * priceRatio);
        }
        return ecpm;
    }

    @Override
    public void onAdFinished() {
        if (expressAdView != null) {
            BidReporter.setBidType(0);
            BidReporter.reportBidPrice(expressAdView, expressAdView.getECPM());
        }
    }

    @Override
    public void show() {
        // The base class show runs before the view is attached.
        super.show();
        // pattern type 2 is a video ad
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            if (bidding) {
                expressAdView.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
            }
            // The media listener must be attached before preloadVideo, or the deferred render in
            // onVideoCached would never run.
            expressAdView.setMediaListener(mediaListener);
            if (videoPreloaded) {
                expressAdView.preloadVideo();
            }
        } else {
            // A non-video ad has no video to cache, so the flag is cleared and the ad is rendered
            // below straight away.
            videoPreloaded = false;
        }
        // The container is not cleared here, because onADLoaded already emptied it before
        // expressAdView was set.
        if (!videoPreloaded) {
            container.addView(expressAdView);
            expressAdView.render();
        }

    }

    @Override
    public void load() {
        loadExpressAd();
    }

    /**
     * 加载banner广告
     */
    public final void loadExpressAd() {
        // Each load starts with immediate rendering until the flag is set again.
        videoPreloaded = false;
        nativeExpressAd = new NativeExpressAD(getActivity(), buildAdSize(), adId, this);
        VideoOption videoOption = AdConfig.createVideoOption(autoShow);
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.setMinVideoDuration(AdConfig.minVideoDuration);
        nativeExpressAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
        // Requests exactly one ad, and onADLoaded uses only the first view.
        nativeExpressAd.loadAD(1);
    }

    /**
     * 获取代码位指定size大小
     */
    public final ADSize buildAdSize() {
        // For example, a null size gives 360 wide with auto height, and a size of 320×0 gives 320
        // wide with auto height, since only positive values override.
        int width = 360;
        int height = ADSize.AUTO_HEIGHT;
        if (size != null) {
            if (size.getWidth() > 0) {
                width = size.getWidth();
            }
            if (size.getHeight() > 0) {
                height = size.getHeight();
            }
        }
        return new ADSize(width, height);
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before it is replaced.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        // onADClosed hides the container, so a later load has to make it visible again and clear
        // the old view.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Assumes the list is not empty, and any extra views are ignored.
        expressAdView = list.get(0);
        onSjmAdLoaded();
        // The ad is shown automatically unless loaded with loadOnly. Otherwise the caller
        // has to call show.
        if (!loadOnly) {
            show();
        }

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        reportRenderFailed();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        onSjmAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        onSjmAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Close is reported only when the container still holds something. A second close on an
        // already emptied container reports nothing.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void setAutoShow(boolean autoShow) {
        super.setAutoShow(autoShow);
        // The field is set here as well, so the next loadExpressAd passes the new value to
        // AdConfig.createVideoOption.
        this.autoShow = autoShow;
    }

    /**
     * Only onVideoCached acts. The other video callbacks do nothing.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {


        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {


        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoCached(NativeExpressADView view) {
            // Runs only on the deferred path set up by show. It clears the container, then adds
            // and renders the cached view.
            if (videoPreloaded && expressAdView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(expressAdView);
                expressAdView.render();
            }
        }
    };
}
