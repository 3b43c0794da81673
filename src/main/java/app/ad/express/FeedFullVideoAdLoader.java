/*
 * Requests express draw-feed video ads and hands them back as wrapped ad objects instead of
 * rendering them. requestAd goes through startRequest, which checks that the SDK is initialized,
 * sets requesting and sends an AdSlot to the SDK with this object as listener. The SDK answers
 * through onNativeExpressAdLoad, which wraps each ad in FeedFullVideoAdWrapper, calls
 * onSjmAdLoaded and passes the list to expressListener, or through onError, which reports through
 * onSjmAdError. Rendering is left to the caller, who works through each wrapper.
 */
package app.ad.express;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;

import ads.sjm.feed.ExpressFullVideoFeedAdHandler;
import adapter.sjm.AdManager;

import java.util.ArrayList;
import java.util.List;

public class FeedFullVideoAdLoader extends ExpressFullVideoFeedAdHandler implements TTAdNative.NativeExpressAdListener {

    public AdManager adManager;

    public FeedFullVideoAdLoader(Activity act, String posId, SjmSize adSize, SjmExpressFeedFullVideoListener adListener) {
        super(act, posId, adSize, adListener);
        adManager = AdManager.getInstance(act);
    }

    @Override
    public void requestAd(int count) {
        // Calls are dropped while requesting is set, and both SDK callbacks clear it.
        if(!requesting) {
            startRequest(count);
        }
    }

    // set while a request is in flight so that repeated calls are ignored
    public boolean requesting = false;
    public final void startRequest(int count){
        // Reports code 999985 before requesting is set, so a later call can still go through.
        if(!adManager.isInitialized(getActivity())) {
            if(null != expressListener)
                expressListener.onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        requesting = true;

        // viewSize falls back to 1080 by 1920 when it is null, and count becomes the number of ads
        // asked for in the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize((null == viewSize) ? 1080 : viewSize.getWidth(), (null == viewSize) ? 1920 : viewSize.getHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(count)
                .build();

        adManager.adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void onError(int code, String msg) {
        requesting = false;
        // Goes through the inherited onSjmAdError rather than calling the listener directly.
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        requesting = false;
        if(list == null || list.isEmpty()) {
            // An empty or null list is also reported as an error, under code 1000, after the flag
            // has been cleared.
            onSjmAdError(new SjmAdError(1000, "广告数据为空"));
            return;
        }

        List<SjmExpressFeedFullVideoAd> wrapperList = new ArrayList<>();
        for (TTNativeExpressAd ad : list) {
            FeedFullVideoAdWrapper adWrapper = new FeedFullVideoAdWrapper(ad);
            wrapperList.add(adWrapper);
        }
        // onSjmAdLoaded runs before the listener gets the list; for two returned ads the list
        // holds two wrappers in the order the SDK gave them.
        onSjmAdLoaded();
        if(null != expressListener) {
            expressListener.onSjmFeedFullVideoLoad(wrapperList);
        }
    }
}
