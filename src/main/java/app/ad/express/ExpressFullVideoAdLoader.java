/*
 * Requests express draw-feed video ads from the ad SDK and renders each returned ad straight into
 * a container view. A load call goes through loadAd to requestAd, which checks that the SDK is
 * initialized, sets the loading flag and sends an AdSlot to the SDK with this object as listener;
 * onNativeExpressAdLoad or onError clears the flag. For each loaded ad it attaches a listener that
 * forwards show, click and render-failure events to adListener and, on render success, puts the
 * rendered view into the container, then starts rendering.
 */
package app.ad.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedListener;

import ads.sjm.feed.ExpressFullVideoFeedAdBase;
import adapter.sjm.AdManager;

import java.util.ArrayList;
import java.util.List;

public class ExpressFullVideoAdLoader extends ExpressFullVideoFeedAdBase implements TTAdNative.NativeExpressAdListener {

    public AdManager adManager;
    /**
     * The container is replaced only when a non-null one is given; otherwise viewContain keeps the
     * value the base class holds.
     */
    public ExpressFullVideoAdLoader(Activity act, String posId, ViewGroup adContain, SjmSize adSize, SjmExpressFullVideoFeedListener adListener) {
        super(act, posId, adSize, adListener);
        adManager = AdManager.getInstance(act);

        if(null != adContain) {
            viewContain = adContain;
        }
    }

    @Override
    public void loadAd() {
        // Asks for a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        // Calls made while a request is in flight are dropped without any callback.
        if(!loading) {
            requestAd(count);
        }
    }

    // set while a request is in flight so that repeated calls are ignored
    public boolean loading = false;
    public final void requestAd(int count){
        // The error is reported before loading is set, so the flag stays clear and a later call
        // can try again.
        if(!adManager.isInitialized(this.activity)) {
            if(null != adListener)
                adListener.onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            return;
        }

        loading = true;

        // Without viewSize the express view asks for 1080 by 1920; with a size such as 720 by 1280
        // those numbers are passed unchanged. The image size is fixed at 640 by 320, and count
        // sets how many ads the SDK may return.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize((null == viewSize) ? 1080 : viewSize.getWidth(), (null == viewSize) ? 1920 : viewSize.getHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(count)
                .build();

        // The SDK answers on this object through onNativeExpressAdLoad or onError.
        adManager.adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Cleared first so that any result lets the next request through; a null or empty list
        // then ends with no callback at all.
        loading = false;
        if(list == null || list.isEmpty()) {
            return;
        }

        List<SjmExpressFullVideoFeedAd> wrapperList = new ArrayList<>();
        for (TTNativeExpressAd ad : list) {
            ExpressFullVideoAdWrapper adWrapper = new ExpressFullVideoAdWrapper(ad);
            wrapperList.add(adWrapper);
            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int i) {
                    if(null != adListener) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked(View view, int i) {
                    if(null != adListener) {
                        adListener.onADClicked();
                    }
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    if(null != adListener) {
                        // A render failure is reported under code 10000 with the SDK's message.
                        adListener.onSjmAdError(new SjmAdError(10000, s));
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if(null != adListener) {
                        adListener.onADExposed();
                    }
                    // Each successful render empties the container first, so when several ads
                    // render, the last one to finish is the one left showing.
                    viewContain.removeAllViews();
                    viewContain.addView(view);

                }
            });
            // Rendering starts only after the listener is attached, so the render callbacks reach
            // it.
            ad.render();
        }
    }

    @Override
    public void onError(int code, String msg) {
        loading = false;
        if(null != adListener) {
            adListener.onSjmAdError(new SjmAdError(code, msg));
        }
    }
}
