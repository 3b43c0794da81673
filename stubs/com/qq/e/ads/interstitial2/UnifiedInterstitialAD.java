// Stand-in for the GDT SDK's interstitial ad; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id, else received and then rendered (half-screen)
// or cached (full screen); the loaded ad shows full screen (standin.FullScreenAd) either way. The eCPM is what an ad server would fill: 0 unless a test sets it; the
// ad is a video (pattern type 2).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.FullScreenAd;
import standin.MainLooper;

public class UnifiedInterstitialAD implements IBidding {
    public int ecpm;
    public int adPatternType = 2;
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getECPM() {
        return ecpm;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean fullScreen) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                } else {
                    loaded = true;
                    listener.onADReceive();
                    if (fullScreen) {
                        listener.onVideoCached();
                    } else {
                        listener.onRenderSuccess();
                    }
                }
            }
        });
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded) {
            return;
        }
        FullScreenAd.show(activity, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onADExposure();
            }

            @Override
            public void onCompleted() {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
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

    public void close() {
    }

    public void destroy() {
    }

    @Override
    public void sendWinNotification(Map<String, Object> notice) {
    }

    @Override
    public void sendLossNotification(Map<String, Object> notice) {
    }
}
