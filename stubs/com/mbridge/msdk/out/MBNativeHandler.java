// Stand-in for the Mintegral SDK's native ad loader; the real SDK is not served here. A load
// answers on the main looper, failing for an empty placement id, else with ad_num campaigns. A
// registered view reports the campaign's impression when it is on screen, and a click on it.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.MainLooper;
import standin.ViewTracking;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void setTrackingListener(NativeListener.TrackingExListener listener) {
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty((String) properties.get("placement_id"))) {
                    listener.onAdLoadError("placement id is empty");
                    return;
                }
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 0; i < (Integer) properties.get("ad_num"); i++) {
                    campaigns.add(new Campaign());
                }
                listener.onAdLoaded(campaigns, 0);
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        ViewTracking.register(view, Collections.singletonList(view), new ViewTracking.Events() {
            @Override
            public void onShown() {
                listener.onLoggingImpression(campaign.getType());
            }

            @Override
            public void onClicked(View clicked) {
                listener.onAdClick(campaign);
            }
        });
    }

    public void release() {
    }
}
