/*
 * Base class for each network's list of self-rendered native ads. It keeps the app's list listener
 * and hands it the loaded ads or the error, and drops both when that listener is null.
 */
package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;

import java.util.List;

import ad.contract.NativeAdController;
import ads.base.BaseAd;

/**
 * A list of self-rendered native ads of one network: setAdCount(n) requests n, and the listener
 * gets their data.
 */
public abstract class SjmNativeListBase extends BaseAd implements NativeAdController {
    public SjmNativeAdListListener listener;

    public SjmNativeListBase(Activity activity, String posId, SjmNativeAdListListener listener) {
        // BaseAd is given no listener, so results reach the app only through the list listener
        // kept in this class.
        super(activity, posId, null);
        this.posId = posId;
        this.listener = listener;
    }

    public void onSjmAdLoaded(List<SjmNativeAdData> adList) {
        if (listener != null) {
            listener.onSjmNativeAdLoaded(adList);
        }
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
        if (listener != null) {
            listener.onSjmAdError(error);
        }
    }
}
