// Stand-in for the Windmill SDK's native ad loader; the real SDK is not served here. A load answers
// on the main looper, failing for an empty placement id, else with the request's count of ads.
package com.windmill.sdk.natives;

import android.content.Context;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private List<WMNativeAdData> ads = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onError(new WindMillError(600100, "placementId is empty"), request.placementId);
                    return;
                }
                ads = new ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    ads.add(new WMNativeAdData(context));
                }
                listener.onFeedAdLoad(request.placementId);
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }
}
