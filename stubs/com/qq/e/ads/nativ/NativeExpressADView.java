// Stand-in for the GDT SDK's express ad view; the real SDK is not served here. render() succeeds on
// the main looper; the view then reports its show, a click, and its close button as the close. A
// video (pattern type 2) reports cached after preloadVideo. The pattern type and eCPM are what an
// ad server would fill: 0 unless a test sets them.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

import standin.MainLooper;
import standin.StandInAdView;

public class NativeExpressADView extends StandInAdView implements IBidding, AdData {
    public int ecpm;
    public int adPatternType;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setEvents(new Events() {
            @Override
            public void onShown() {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void onClicked() {
                listener.onADClicked(NativeExpressADView.this);
            }

            @Override
            public void onClosed() {
                listener.onADClosed(NativeExpressADView.this);
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public AdData getBoundData() {
        return this;
    }

    @Override
    public int getAdPatternType() {
        return adPatternType;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoCached(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
                setLoaded();
            }
        });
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
