/*
 * Loads a batch of native ads and hands them to SjmNativeListBase as a list of SjmNativeAdData.
 * setAdCount both sets the batch size and starts a load, and it is ignored while a load is in
 * flight. Each load releases the previous MBNativeHandler and builds a new one with ad_num set to
 * the count. Every returned campaign is wrapped in a NativeAdData that shares that handler, and
 * impression and click callbacks are relayed to the listener of currentData.
 */
package app.sjm.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;
import adbase.SjmNativeListBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdListAdapter extends SjmNativeListBase implements NativeListener.NativeAdListener {

    public String unitId;
    public MBNativeHandler nativeHandler;
    /**
     * After a load, holds the wrapper of the last campaign in the list, e.g. the third of three;
     * impression and click callbacks go only to its event listener.
     */
    public NativeAdData currentData;
    /**
     * Default batch size, used as ad_num only if a handler is built before setAdCount ever runs.
     */
    public int adCount = 1;

    public NativeAdListAdapter(
            final Activity activity,
            final String posId,
            final String unitId,
            SjmNativeAdListListener listener) {
        super(activity, posId, listener);

        this.unitId = unitId;
    }

    /**
     * Set by setAdCount and cleared by either load callback; while it is true, setAdCount returns
     * without changing adCount.
     */
    public boolean loading;

    @Override
    public void setAdCount(int cnt) {
        if(loading)
            return;
        adCount = cnt;
        loading = true;
        requestLoad();
    }

    public void requestLoad(){
        // A new handler for each request so that the current adCount is applied as ad_num.
        createNativeHandler();
        nativeHandler.load();
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if(currentData != null && currentData.eventListener != null)
            currentData.eventListener.onSjmAdClicked();
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
    }

    @Override
    public void onAdLoadError(String s) {
        loading = false;
        onSjmAdError(new SjmAdError(1001, s));
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int i) {
        loading = false;
        // A null or empty list is reported as error 1001, not as an empty success.
        if (list != null && list.size() > 0) {
            List<SjmNativeAdData> lst = new ArrayList<>();
            for(Campaign cp : list){
                // currentData is overwritten on each pass and ends at the last campaign.
                NativeAdData nativeAdData = currentData = new NativeAdData(nativeHandler, cp);
                lst.add(new SjmNativeAdData(nativeAdData));
            }
            onSjmAdLoaded(lst);
        } else
            onSjmAdError(new SjmAdError(1001, "没有广告数据"));
    }

    @Override
    public void onLoggingImpression(int i) {
        if(currentData != null && currentData.eventListener != null)
            currentData.eventListener.onSjmAdShown();
    }


    public void createNativeHandler(){
        // The previous batch's handler is released here, before the new one is built.
        if(nativeHandler != null)
            nativeHandler.release();
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(posId, unitId);
        // The count passed to setAdCount is sent as ad_num; before the first call it is 1.
        properties.put("ad_num",adCount);
        nativeHandler = new MBNativeHandler(properties, getActivity());
        nativeHandler.setAdListener(this);
    }

}
