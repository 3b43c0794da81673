// Stand-in for the GDT SDK's banner view; the real SDK is not served here. A load answers on the
// main looper, failing for an empty placement id; the view reports show, click and close. The
// eCPM is what an ad server would fill: 0 unless a test sets it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.MainLooper;
import standin.StandInAdView;

public class UnifiedBannerView extends StandInAdView implements IBidding {
    public int ecpm;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, final UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setEvents(new Events() {
            @Override
            public void onShown() {
                listener.onADExposure();
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onClosed() {
                listener.onADClosed();
            }
        });
    }

    public void setRefresh(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public int getECPM() {
        return ecpm;
    }

    public void loadAD() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                } else {
                    listener.onADReceive();
                    setLoaded();
                }
            }
        });
    }

    @Override
    public void sendWinNotification(Map<String, Object> notice) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> notice) {
    }
}
