/*
 * Loads a batch of WindMill native ads and gives each one to the caller wrapped in a
 * WmNativeAdWrapper. setAdCount stores the count and starts requestAd at once; requestAd builds
 * the size extras and a new WMNativeAd for every load. onFeedAdLoad wraps each returned ad data
 * object with the activity, reports loaded and passes the new list to the list listener. Rendering
 * and event forwarding then happen in each wrapper, not here.
 */
package ad.windmill;

import android.app.Activity;
import android.content.Context;

import adbase.BaseFeedAd;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmNativeFeedAd extends BaseFeedAd implements WMNativeAd.NativeAdLoadListener {
    public int width = 0;
    public int height = 0;
    /**
     * The number of ads requested; it defaults to 1 and is read only when requestAd builds a
     * request.
     */
    public int adCount = 1;
    public WMNativeAd nativeAd;
    public boolean loading;
    public List<SjmNativeAd> adList;

    public WmNativeFeedAd(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId, listener);

    }



    /**
     * 设置广告个数
     *
     * @param adCount 广告个数
     */
    @Override
    public void setAdCount(int adCount) {
        // Each call starts a new load, so calling setAdCount twice sends two requests.
        this.adCount = adCount;
        requestAd();
    }

    public static int screenWidthDp(Context context) {
        float widthPixels = (float) context.getResources().getDisplayMetrics().widthPixels;
        float density = (float) context.getResources().getDisplayMetrics().density;
        return (int) (widthPixels / density + 0.5F);
    }

    /**
     * 开始加载广告
     */
    public final void requestAd() {
        loading = false;
        if (size != null) {
            if (size.getWidth() > 0) {
                width = size.getWidth();
            }
            if (size.getHeight() > 0) {
                height = size.getHeight();
            }
        }
        if (width == 0) {
            // With no width from the size, the screen width in dp less 20 is used; for example a
            // 360 dp screen gives 340.
            width = screenWidthDp(getActivity()) - 20;
        }
        if (height == 0) {
            height = 0;
        }
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("ad_key_width", width);
        localExtras.put("ad_key_height", height);
        // Built for each load, so it asks for the current adCount and size.
        WMNativeAdRequest request = new WMNativeAdRequest(posId, "", adCount, localExtras);
        // nativeAd is replaced on every load, and onFeedAdLoad reads the data list from this
        // latest instance.
        nativeAd = new WMNativeAd(getActivity(), request);
        nativeAd.loadAd(this);
    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);

    }

    @Override
    public void onError(WindMillError error, String placementId) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onFeedAdLoad(String placementId) {
        // The list is iterated without a null check; an empty list produces an empty adList that
        // is still passed to the listener.
        List<WMNativeAdData> adDatas = nativeAd.getNativeADDataList();
        // A new list is built on each load, so wrappers from earlier loads are no longer
        // referenced here.
        adList = new ArrayList<>();
        for(WMNativeAdData adData:adDatas){
            WmNativeAdWrapper adWrapper = new WmNativeAdWrapper(getActivity(), adData);
            adList.add(adWrapper);
        }
        onSjmAdLoaded();
        if(listener != null) {
            listener.onSjmNativeExpressAd(adList);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        super.setMuted(muted);
        this.muted = muted;

    }
}
