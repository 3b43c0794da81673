// Stand-in for the iFlytek (xfly) SDK's ad request (the SDK's own names are obfuscated); the real
// SDK is not served here. A load answers on the main looper, failing for an empty ad unit id.
package request;

import android.content.Context;
import android.text.TextUtils;

import com.shu.priory.config.AdError;

import java.util.HashMap;
import java.util.Map;

import adinfo.AdInfo;
import callback.AdCallback;
import standin.MainLooper;

public class AdRequest {
    public final Map<String, Object> params = new HashMap<>();
    private final String adUnitId;
    private final AdCallback callback;

    public AdRequest(Context context, String adUnitId, AdCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onAdError(new AdError(70200, "ad unit id is empty"));
                } else {
                    callback.onAdLoaded(newAd());
                }
            }
        });
    }

    /** The loaded ad of this kind of request. */
    protected Object newAd() {
        return new AdInfo();
    }
}
