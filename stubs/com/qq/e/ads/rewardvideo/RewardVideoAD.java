// Stand-in for the GDT SDK's reward video; the real SDK is not served here. A load answers on the
// main looper, failing for an empty placement id, else loaded and then cached; the loaded video
// shows full screen (standin.FullScreenAd) and reports show, exposure, its end, the reward, click and
// close. The eCPM is what an ad server would fill: 0 unless a test sets it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class RewardVideoAD implements IBidding {
    public int ecpm;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(4001, "placement id is empty"));
                } else {
                    shown = false;
                    listener.onADLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public void showAD(Activity activity) {
        shown = true;
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onCompleted() {
                listener.onVideoComplete();
                listener.onReward(Collections.<String, Object>emptyMap());
            }

            @Override
            public void onClicked() {
                listener.onADClick();
            }

            @Override
            public void onClosed() {
                listener.onADClose();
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
