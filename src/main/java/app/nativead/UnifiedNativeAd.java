/*
 * Loads one native unified ad at a time and delivers it, wrapped, to the base class. load refuses
 * overlapping requests, destroys any earlier data and asks the SDK for a single ad. onADLoaded
 * clears the flag and posts the first ad through UnifiedNativeHandler, whose handleMessage runs
 * deliverAd on the handler's thread. deliverAd wraps the ad, applies the bidding confirm flag,
 * stores the result in nativeAdData and reports it. onNoAD clears the flag and reports the error.
 */
package app.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;

import adbase.BaseNativeAd;
import app.ad.sdk.AdConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class UnifiedNativeAd extends BaseNativeAd implements NativeADUnifiedListener {
    /**
     * Set in deliverAd to the most recently reported ad.
     */
    public SjmNativeAdData nativeAdData;
    public NativeUnifiedAD unifiedAd;
    /**
     * Set while a request is in flight; loadAd calls meanwhile do nothing.
     */
    public boolean loadRequested;
    /**
     * Created during field initialisation, so it is bound to the looper of the constructing
     * thread.
     */
    public UnifiedNativeHandler handler = new UnifiedNativeHandler(this);

    public UnifiedNativeAd(Activity activity, String posId, SjmNativeAdListener listener) {
        super(activity, posId, listener);
        initUnifiedAd();
    }

    // Hands the loaded ad over to the thread that owns this handler.
    public static class UnifiedNativeHandler extends Handler {
        /**
         * Held weakly, so a message still queued after the ad object is gone is dropped.
         */
        public WeakReference<UnifiedNativeAd> ownerRef;

        public UnifiedNativeHandler(UnifiedNativeAd owner) {
            ownerRef = new WeakReference<UnifiedNativeAd>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    UnifiedNativeAd owner = ownerRef.get();
                    if (owner != null) {
                        deliverData(owner, ad);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void deliverData(UnifiedNativeAd owner, NativeUnifiedADData ad) {
        owner.deliverAd(ad);
    }

    public final void deliverAd(NativeUnifiedADData ad) {
        NativeAdDataWrapper data = new NativeAdDataWrapper(ad);
        // The confirm flag comes from the inherited bidding field.
        data.setNeedDownloadConfirm(bidding);
        onSjmAdLoaded(nativeAdData = new SjmNativeAdData(data));
    }

    public void requestAd() {
        // Always asks for exactly one ad, which matches onADLoaded using only the first entry.
        unifiedAd.loadData(1);
    }

    @Override
    public void load() {
        if (loadRequested) {
            return;
        }
        // Destroys the previously delivered data before a new request.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        loadRequested = true;
        requestAd();
    }

    public void initUnifiedAd() {
        unifiedAd = new NativeUnifiedAD(getActivity(), posId, this);
        unifiedAd.setMinVideoDuration(AdConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Cleared first, so a null or empty result still lets load run again, though nothing is
        // reported in that case.
        loadRequested = false;
        if (list != null && list.size() > 0) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = list.get(0);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        loadRequested = false;
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
    }
}
