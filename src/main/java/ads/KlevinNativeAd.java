/*
 * Loads one Klevin native ad for the base class's posId and delivers it to the Sjm listener as
 * SjmNativeAdData wrapping a NativeAdAdapter. load returns early while a request is pending,
 * destroys the previously delivered data, and starts a one-ad request. Klevin answers through
 * onAdLoaded or onAdLoadError, and both clear loading. A successful result is posted as a message
 * to AdHandler, which runs wrapAndDeliver on the handler's thread if this object is still
 * reachable.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import adbase.BaseNativeAd;

/**
 * Klevin 原生广告。
 */
public class KlevinNativeAd extends BaseNativeAd implements NativeAd.NativeAdLoadListener {

    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object.
     */
    public AdHandler handler = new AdHandler(this);

    public boolean loading;
    public boolean interactive;
    public NativeAdRequest.Builder builder;

    public SjmNativeAdData adData;


    /**
     * Only message code 0 is handled, and its obj field carries the NativeAd.
     */
    public static class AdHandler extends Handler {
        // weak reference to the outer ad so the handler does not keep it alive
        public WeakReference<KlevinNativeAd> owner;

        public AdHandler(KlevinNativeAd adapter){
            this.owner = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                NativeAd nativeAd = (NativeAd) msg.obj;
                final KlevinNativeAd flow = owner.get();
                if (flow!=null) {
                    KlevinNativeAd.dispatchAd(flow, nativeAd);
                }
            }
        }
    }

    public KlevinNativeAd(Activity context, String appId, SjmNativeAdListener listener) {
        super(context, appId, listener);
        this.configure();
    }


    public final void wrapAndDeliver(NativeAd ad) {
        NativeAdAdapter adapter = new NativeAdAdapter(ad);
        // interactive is copied when the ad is wrapped, so later changes to this field do not
        // reach an adapter that was already delivered.
        adapter.setInteractive(this.interactive);
        this.adData = new SjmNativeAdData(adapter);
        this.onSjmAdLoaded(adData);
    }


    @Override
    public void load() {
        // A second load while one is in flight is ignored, not queued.
        if (this.loading) {
            return;
        }
        if (this.adData!=null){
            this.adData.destroy();
        }
        this.loading = true;
        this.loadNative();
    }


    public void handleLoaded(List<NativeAd> ads) {
        this.loading = false;
        // A null or empty result clears loading but delivers nothing and reports no error.
        if (ads != null && ads.size() > 0) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = ads.get(0);
            handler.sendMessage(msg);
        }
    }

    public static void dispatchAd(KlevinNativeAd owner, NativeAd nativeAd) {
        owner.wrapAndDeliver(nativeAd);
    }

    public void loadNative() {
        NativeAdRequest adRequest  = builder.build();
        NativeAd.load(adRequest, this);
    }



    /**
     * Runs from the constructor after super, so posId must already be set by the base constructor.
     * A non-numeric posId throws NumberFormatException here.
     */
    public void configure() {
        builder = new NativeAdRequest.Builder();
        builder.setPosId(Long.parseLong(this.posId)).setAdCount(1);
    }

    @Override
    public void onAdLoadError(int error, String message) {
        this.loading = false;
        this.onSjmAdError(new SjmAdError(error, message));
    }

    @Override
    public void onAdLoaded(Object ads) {
        this.handleLoaded((List<NativeAd>) ads);
    }


}
