/*
 * Exposes one Klevin NativeAd through the NativeAdData interface that SjmNativeAdData wraps.
 * Getters read the title, description, icon, images, view size, eCPM and promotion type from the
 * Klevin ad, and several app-related getters return fixed values. bindAdToView registers the
 * container and the given views for interaction and forwards click, show and error events to the
 * listener set by setNativeAdEventListener. bindMediaView forwards Klevin video events to the
 * media listener passed to it, and destroy releases the Klevin ad.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

import adbase.NativeAdData;

public class NativeAdAdapter implements NativeAdData {

    public NativeAd nativeAd;
    /**
     * Read when an event fires, not when bindAdToView runs, so a listener set after binding still
     * receives later events.
     */
    public SjmNativeAdEventListener eventListener;

    /**
     * Stored by setInteractive but not read anywhere in this class.
     */
    public boolean interactive = false;

    public SjmNativeAdMediaListener mediaListener;

    public NativeAdAdapter(NativeAd ad) {
        this.nativeAd = ad;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> list) {
        // Detail-click and detail-closed events are received but not forwarded.
        nativeAd.registerAdInteractionViews(container, list, new NativeAd.AdInteractionListener() {
            @Override
            public void onAdClick(NativeAd nativeAd, View view) {
                if (eventListener != null) {
                    eventListener.onSjmAdClicked();
                }
            }

            @Override
            public void onDetailClick(NativeAd nativeAd, View view) {
            }

            @Override
            public void onAdShow(NativeAd nativeAd) {
                if (eventListener != null) {
                    eventListener.onSjmAdShown();
                }
            }

            @Override
            public void onAdError(NativeAd nativeAd, int error, String message) {
                if (eventListener != null) {
                    eventListener.onSjmAdError(new SjmAdError(error, message));
                }
            }


            @Override
            public void onAdDetailClosed(NativeAd nativeAd, int interactionType) {
            }
        });
    }

    @Override
    public void bindMediaView(SjmMediaView view, final SjmNativeAdMediaListener listener) {
        // Kept in the field, but the anonymous listener below calls the listener parameter
        // captured at bind time.
        this.mediaListener = listener;

        this.nativeAd.setVideoAdListener(new NativeAd.VideoAdListener() {
            @Override
            public void onVideoStartPlay(NativeAd nativeAd) {
                if (listener != null) {
                    listener.onSjmVideoStart();
                }
            }

            @Override
            public void onVideoPaused(NativeAd nativeAd) {
                if (listener != null) {
                    listener.onSjmVideoPause();
                }
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd) {
                if (listener != null) {
                    listener.onSjmVideoCompleted();
                }
            }

            @Override
            public void onVideoError(int error, int extra) {
                if (listener != null) {
                    listener.onSjmVideoError(new SjmAdError(error, extra + ""));
                }
            }

            @Override
            public void onVideoLoad(NativeAd nativeAd) {
                // 视频加载成功
                if (listener != null) {
                    listener.onSjmVideoReady();
                }
            }

            // Caching is reported as loaded with the value 0.
            @Override
            public void onVideoCached(NativeAd nativeAd) {
                if (listener != null) {
                    listener.onSjmVideoLoaded(0);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                // 播放进度回调
                if (listener != null) {
                    // Each progress update passes the total duration, cast to int, to
                    // onSjmVideoLoaded, and the current position is not forwarded. For example,
                    // duration 15000 gives onSjmVideoLoaded(15000).
                    listener.onSjmVideoLoaded((int) (duration));
                }
            }


        });
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    /**
     * Media mode 1004 or 1002 gives pattern type 2, and any other mode gives 1.
     */
    @Override
    public int getAdPatternType() {
        int adPatternType;
        if ((nativeAd.getMediaMode() == 1004) || (nativeAd.getMediaMode() == 1002)) {
            adPatternType = 2;
        } else {
            adPatternType = 1;
        }
        return adPatternType;
    }


    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public int getECPM() {
        return nativeAd.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIcon();
    }

    @Override
    public List<String> getImgList() {
        List<String> stringList = new ArrayList<String>();
        // The double cast through a raw List lets the Klevin list be read as List<NativeImage>.
        // Each image adds its URL in list order.
        for (NativeImage item : (List<NativeImage>) (List) nativeAd.getImageList()) {
            stringList.add(item.getImageUrl());
        }
        return stringList;
    }

    @Override
    public String getImgUrl() {
        // Falls back to the icon URL when there are no images. getImgList builds a new list on
        // each call, so this can build it up to three times.
        if (getImgList() != null && getImgList().size() > 0) {
            return getImgList().get(0);
        } else {
            return nativeAd.getIcon();
        }
    }

    @Override
    public int getPictureHeight() {
        return nativeAd.getAdViewHeight();
    }

    @Override
    public int getPictureWidth() {
        return nativeAd.getAdViewWidth();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public boolean isAppAd() {
        // Only promoted type 1 counts as an app ad.
        return nativeAd.getPromotedType() == 1;
    }

    /**
     * This getter and the app-related getters below return constants and do not read the Klevin
     * ad.
     */
    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public double getAppPrice() {
        return 0;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public void resume() {
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    public void setInteractive(boolean enable) {
        this.interactive = enable;
    }


}
