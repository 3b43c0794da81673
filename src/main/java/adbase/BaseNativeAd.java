package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;

import ad.contract.NativeAdHandle;
import ads.base.BaseAd;

/**
 * One self-rendered native ad of one network: load() requests it, and the listener gets its data,
 * which the app binds to its own views.
 */
public abstract class BaseNativeAd extends BaseAd implements NativeAdHandle {
    public SjmNativeAdListener listener;

    /**
     * BaseAd gets a null listener, so load and error events reach the app only through the two
     * methods below. They drop an event when listener is null.
     */
    public BaseNativeAd(Activity activity, String posId, SjmNativeAdListener listener) {
        super(activity, posId, null);
        this.posId = posId;
        this.listener = listener;
    }

    public void onSjmAdLoaded(SjmNativeAdData adData) {
        if (listener != null) {
            listener.onSjmNativeAdLoaded(adData);
        }
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
        if (listener != null) {
            listener.onSjmAdError(error);
        }
    }
}
