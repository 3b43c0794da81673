/*
 * Requests adCount native express ads in one load and hands them to the list listener, each
 * wrapped in a NativeExpressFeedAd. setAdCount stores the count and starts the load. onADLoaded
 * builds a fresh adItems list and passes it on after the base class load callback. Exposure,
 * click, render failure and error callbacks are forwarded to the base class Sjm methods.
 * onADClosed hides the closed view and finds its wrapper in adItems, so the close reaches that
 * item's own listener.
 */
package app.ad.sdk;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.ArrayList;
import java.util.List;

import adbase.BaseFeedAd;
import confirm.DownloadConfirmHelper;

public class NativeExpressListAd extends BaseFeedAd implements NativeExpressAD.NativeExpressADListener {

    public NativeExpressAD nativeExpressAd;
    public boolean loading;
    /**
     * Defaults to one ad per load until setAdCount changes it.
     */
    public int adCount = 1;
    /**
     * Rebuilt on each onADLoaded. onADClosed searches it to find the wrapper of a closed view.
     */
    public List<SjmNativeAd> adItems;


    public NativeExpressListAd(Activity activity, String adId, SjmNativeExpressAdListListener listener) {
        super(activity, adId, listener);
    }


    @Override
    public void setAutoShow(boolean autoShow) {
        super.setAutoShow(autoShow);
        this.autoShow = autoShow;
    }

    /**
     * 加载feed广告
     */
    public final void loadExpressAds() {
        loading = true;
        // A new NativeExpressAD is built for every load. The previous one is not reused.
        nativeExpressAd = new NativeExpressAD(getActivity(), buildAdSize(), adId, this);
        VideoOption videoOption = AdConfig.createVideoOption(autoShow);
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.setMinVideoDuration(AdConfig.minVideoDuration);
        nativeExpressAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
        nativeExpressAd.loadAD(adCount);
    }

    /**
     * 获取代码位指定size大小
     */
    public final ADSize buildAdSize() {
        // By default the ad spans the full width with auto height. Only positive width and height
        // values in size override this.
        int width = ADSize.FULL_WIDTH;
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
        // A new list, so items from an earlier load are never delivered again.
        adItems = new ArrayList<>();
        for (NativeExpressADView adView : list) {
            if (bidding) {
                // The download confirm listener is attached only when bidding, and before the
                // views are wrapped.
                adView.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
            }
            NativeExpressFeedAd feedAd = new NativeExpressFeedAd(getActivity(), adView);
            adItems.add(feedAd);
        }
        // The base class load callback runs before the listener gets the list.
        super.onSjmAdLoaded();
        if (listener != null) {
            listener.onSjmNativeExpressAd(adItems);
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
        // The view's own children are cleared and it is hidden. Closed is reported only if it
        // still had children.
        if (nativeExpressADView != null && nativeExpressADView.getChildCount() > 0) {
            nativeExpressADView.removeAllViews();
            nativeExpressADView.setVisibility(View.GONE);
            onSjmAdClosed();
        }
        // The wrapper is matched by reference to the closed view, and only the first match is
        // notified. Any exception, such as adItems being null, is swallowed, so the close callback
        // never throws.
        try {
            for (SjmNativeAd itemAd : adItems) {
                if (itemAd instanceof NativeExpressFeedAd) {
                    if (((NativeExpressFeedAd) itemAd).expressADView == nativeExpressADView) {
                        if (((NativeExpressFeedAd) itemAd).expressAdListener != null) {
                            ((NativeExpressFeedAd) itemAd).expressAdListener.onSjmAdClose();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * 设置广告数量
     */
    @Override
    public void setAdCount(int adCount) {
        // Changing the count starts a load at once. For example, setAdCount(3) ends in loadAD(3).
        this.adCount = adCount;
        loadExpressAds();
    }
}
