// Stand-in for the GDT SDK's self-rendered ad loader; the real SDK is not served here. A load
// answers on the main looper, failing for an empty placement id, else with the count of ads asked
// for, whose pattern is what the ad server sends: an image (1), or what a test sets. A video plays
// unless a test sets the error that its player reports.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class NativeUnifiedAD {
    public static int adPatternType = 1;
    public static AdError videoError;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both duration limits are ignored in this stub; the SDK applies them when it loads ads.
     */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(final int count) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData());
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
