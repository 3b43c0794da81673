/*
 * Loads one feed ad through the ad SDK's native loader and delivers it, wrapped in a
 * TtNativeAdWrapper inside SjmNativeAdData, to the base class's loaded callback. load() destroys
 * any previously delivered ad, sets the loading flag and requests a single ad using a slot built
 * from the inherited posId. onFeedAdLoad or onError clears the flag. The first returned ad is
 * posted through FeedHandler, so handleFeedAd runs on the looper of the thread that constructed
 * the loader.
 */
package ad.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;

import adbase.BaseNativeAd;
import adapter.sjm.AdManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class TtFeedAdLoader extends BaseNativeAd implements TTAdNative.FeedAdListener {
    /**
     * Last ad delivered to the listener; load() destroys it before asking for a new one.
     */
    public SjmNativeAdData currentAd;

    public AdSlot.Builder slotBuilder;
    public AdSlot adSlot;

    /**
     * Set by load() and cleared by both SDK callbacks, so at most one request is in flight per
     * loader.
     */
    public boolean loading;
    /**
     * Copied into each new wrapper when it is created, so a change affects only ads delivered
     * afterwards.
     */
    public boolean logEnabled;

    public AdManager adManager;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which
     * decides where handleFeedAd runs.
     */
    public FeedHandler handler = new FeedHandler(this);

    public static class FeedHandler extends Handler {
        /**
         * Weak, so a pending message does not keep a discarded loader reachable; if it has been
         * collected, the ad is dropped silently.
         */
        public WeakReference<TtFeedAdLoader> owner;

        public FeedHandler(TtFeedAdLoader loader) {
            owner = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 0 is the only one onFeedAdLoad sends.
            if (msg.what == 0) {
                TTFeedAd ad = (TTFeedAd) msg.obj;
                TtFeedAdLoader loader = owner.get();
                if (loader != null) {
                    loader.handleFeedAd(ad);
                }
            }
        }
    }


    public TtFeedAdLoader(Activity activity, String adId, SjmNativeAdListener listener) {
        super(activity, adId, listener);
        adManager = AdManager.getInstance(activity);
        // initSlot reads the inherited posId, so it must run after the base constructor.
        initSlot();
    }

    public final void handleFeedAd(TTFeedAd feedAd) {
        TtNativeAdWrapper adWrapper = new TtNativeAdWrapper(feedAd);
        adWrapper.setLogEnabled(logEnabled);
        // The ad is stored before the listener is told, so a load() issued from inside the
        // callback still destroys it.
        onSjmAdLoaded(currentAd = new SjmNativeAdData(adWrapper));
    }

    public void loadFeedAd() {
        // Only one ad is requested; onFeedAdLoad uses just the first element in any case.
        slotBuilder.setAdCount(1);
        adSlot = slotBuilder.build();
        adManager.adNative.loadFeedAd(adSlot, this);
    }

    @Override
    public void load() {
        // A call made while a request is pending is ignored, not queued.
        if (!loading) {
            if (currentAd != null) {
                currentAd.destroy();
            }
            loading = true;
            loadFeedAd();
        }
    }

    public void initSlot() {
        slotBuilder = new AdSlot.Builder()
                .setCodeId(posId);
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        loading = false;
        // A null or empty list clears the flag but raises neither a loaded nor an error callback.
        if (list != null && list.size() > 0) {
            // Hand the first ad over to the handler
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = list.get(0);
            handler.sendMessage(msg);
        }
    }


}
