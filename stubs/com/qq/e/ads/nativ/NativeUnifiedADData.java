// Stand-in for the GDT SDK's self-rendered ad; the real SDK is not served here. Its texts, images,
// numbers and state are what an ad server would fill: empty or 0 unless a test sets them; its
// pattern is NativeUnifiedAD's. Once bound, it reports its show when the container is on screen
// and a click on each click view; a video ad (pattern 2) plays to its end once its media view is,
// or reports NativeUnifiedAD.videoError when a test sets one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.ViewTracking;

/**
 * Each ad copies NativeUnifiedAD.adPatternType when created, so changing that static later affects
 * only ads created afterwards; events reach whichever listener is set when they fire.
 */
public class NativeUnifiedADData implements ApkDownloadComplianceInterface, LADI {
    public String title = "";
    public String desc = "";
    public String iconUrl = "";
    public String imgUrl = "";
    public final List<String> imgList = new ArrayList<>();
    public String ctaText = "";
    public String ecpmLevel = "";
    public int adPatternType = NativeUnifiedAD.adPatternType;
    public boolean appAd;
    public int appStatus;
    public int progress;
    public double appPrice;
    public int appScore;
    public long downloadCount;
    public int pictureWidth;
    public int pictureHeight;
    public int videoDuration;
    public int ecpm;
    private NativeADEventListener eventListener;

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        // Context and layout params are ignored here, unlike the SDK, which uses the params to
        // place its ad logo in the container.
        ViewTracking.register(container, clickViews, new ViewTracking.Events() {
            @Override
            public void onShown() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onClicked(View view) {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        if (adPatternType == 2) {
            final AdError error = NativeUnifiedAD.videoError;
            ViewTracking.onScreen(mediaView, new Runnable() {
                @Override
                public void run() {
                    listener.onVideoLoading();
                    if (error != null) {
                        listener.onVideoError(error);
                        return;
                    }
                    listener.onVideoStart();
                    listener.onVideoCompleted();
                }
            });
        }
    }

    /**
     * Empty here; the SDK starts the video playing.
     */
    public void startVideo() {
    }

    /**
     * Ignored here; the SDK mutes or unmutes the video.
     */
    public void setVideoMute(boolean mute) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getCTAText() {
        return ctaText;
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public double getAppPrice() {
        return appPrice;
    }

    public int getAppScore() {
        return appScore;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public int getECPM() {
        return ecpm;
    }

    public void resume() {
    }

    public void destroy() {
    }
}
