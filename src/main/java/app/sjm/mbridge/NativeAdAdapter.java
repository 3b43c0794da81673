/*
 * Loads one native ad through a single MBNativeHandler and hands it to BaseNativeAd as
 * SjmNativeAdData. The handler is created once in the constructor with ad_num set to 1, and load
 * uses the loading flag to refuse overlapping requests. On success the first campaign is wrapped
 * in a NativeAdData kept in currentData. That wrapper's event listener later receives the
 * impression and click events relayed from the handler's callbacks.
 */
package app.sjm.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import adbase.BaseNativeAd;

import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends BaseNativeAd implements NativeListener.NativeAdListener {

    public String unitId;
    public MBNativeHandler nativeHandler;
    /**
     * Holds the wrapper from the latest successful load; while it is null, impression and click
     * callbacks do nothing.
     */
    public NativeAdData currentData;

    public NativeAdAdapter(
            Activity activity,
            String posId,
            String unitId,
            SjmNativeAdListener listener) {
        super(activity, posId, listener);
        this.unitId = unitId;
		// Runs in the constructor, so load can use nativeHandler without a null check.
		createNativeHandler();
    }

    public void loadNativeAd() {
        nativeHandler.load();
    }

    public boolean loading;
    @Override
    public void load() {
        // Calls are dropped while a load is in flight; the flag is cleared in onAdLoaded,
        // including the empty-list case, and in onAdLoadError.
        if(loading)
            return;
        loading = true;
        loadNativeAd();
    }

    public void createNativeHandler(){
        // A handler from an earlier call is released before it is replaced.
        if(nativeHandler != null)
            nativeHandler.release();
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(posId, unitId);
        // Asks for a single ad per load.
        properties.put("ad_num",1);
        nativeHandler = new MBNativeHandler(properties, getActivity());
        nativeHandler.setAdListener(this);
    }

    @Override
    public void onAdLoadError(String s) {
        loading = false;
        onSjmAdError(new SjmAdError(1001, s));
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int i) {
        loading = false;
        if (list != null && list.size() > 0) {
            // Only element 0 is used; a list of three campaigns still yields one ad.
            NativeAdData nativeAdData = currentData = new NativeAdData(nativeHandler, list.get(0));
            onSjmAdLoaded(new SjmNativeAdData(nativeAdData));
        } else
            onSjmAdError(new SjmAdError(1001, "没有广告数据"));
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
    }

    @Override
    public void onLoggingImpression(int i) {
        // Events reach the app only after it has set an event listener on the NativeAdData.
        if(currentData != null && currentData.eventListener != null)
            currentData.eventListener.onSjmAdShown();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if(currentData != null && currentData.eventListener != null)
            currentData.eventListener.onSjmAdClicked();
    }
}
