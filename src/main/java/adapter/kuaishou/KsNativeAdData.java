/*
 * Adapts one SDK native ad to the NativeAdData interface, so the app can read its texts, images
 * and price and bind it to its own views. bindAdToView registers the app's container and click
 * views with the SDK and forwards click and show events to the listener set through
 * setNativeAdEventListener. bindMediaView attaches a video view and forwards playback events, but
 * only when the ad's material type is 1. Several getters return fixed values rather than data from
 * the ad, and the others read the SDK ad on each call.
 */
package adapter.kuaishou;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.ArrayList;
import java.util.List;

import adbase.NativeAdData;

public class KsNativeAdData implements NativeAdData {
    public KsNativeAd ksAd;

    public KsNativeAdData(KsNativeAd ksAd) {
        this.ksAd = ksAd;
    }

    /**
     * Read when an event fires, so it may be set before or after bindAdToView; events that arrive
     * while it is null are dropped.
     */
    public SjmNativeAdEventListener eventListener;
    public SjmNativeAdMediaListener mediaListener;

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener eel) {
        eventListener = eel;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViewList) {
        // The SDK gets the inner view of the app's container and the listed click views; its click
        // and show callbacks are forwarded to eventListener.
        ksAd.registerViewForInteraction(container.getContainer(), clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (eventListener != null) {
                    eventListener.onSjmAdClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (eventListener != null) {
                    eventListener.onSjmAdShown();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });

    }

    @Override
    public void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener) {
        // Stored in a field, but the video callbacks below use the listener parameter they
        // capture.
        mediaListener = listener;
        // Any other material type gets no player and leaves mediaView untouched.
        if (ksAd.getMaterialType() == 1) {
            ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    if (listener != null) {
                        listener.onSjmVideoStart();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    if (listener != null) {
                        listener.onSjmVideoPause();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (listener != null) {
                        listener.onSjmVideoResume();
                    }
                }

                @Override
                public void onVideoPlayComplete() {
                    if (listener != null) {
                        listener.onSjmVideoCompleted();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (listener != null) {
                        listener.onSjmVideoError(new SjmAdError(code, "errormsg:" + extra));
                    }
                }

                @Override
                public void onVideoPlayReady() {
                    if (listener != null) {
                        listener.onSjmVideoReady();
                    }
                }
            });

            // The video view is always built with sound off and with dataFlowAutoStart off.
            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = ksAd.getVideoView(mediaView.getContext(), config);
            if (videoView != null) {
                // A video view that already has a parent is not moved, so a second bind keeps the
                // first placement.
                if (videoView.getParent() == null) {
                    mediaView.getContainer().removeAllViews();
                    mediaView.getContainer().addView(videoView);
                }
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public double getAppPrice() {
        // Like getAppStatus, getProgress, getDownloadCount, getCTAText and getECPMLevel, this
        // returns a fixed value that does not depend on the ad.
        return 0;
    }

    @Override
    public int getAppScore() {
        String s = ksAd.getAppScore() + "";
        // The score is a decimal, such as "4.5"; its whole part is given.
        return (int) Double.parseDouble(s);
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public int getAdPatternType() {
        if (ksAd.getMaterialType() == 1) {
            // Material type 1 maps to pattern 2, and any other type maps to 1.
            return 2;
        }
        return 1;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getDesc() {
        return ksAd.getAdDescription();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public int getECPM() {
        return ksAd.getECPM();
    }

    @Override
    public String getIconUrl() {
        return ksAd.getAppIconUrl();
    }

    @Override
    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        // URLs are copied in the SDK's order; an empty image list gives an empty list.
        if (ksAd != null) {
            if (ksAd.getImageList().size() > 0) {
                List<KsImage> files = ksAd.getImageList();
                for (KsImage image : files) {
                    String url = image.getImageUrl();
                    list.add(url);
                }
            }
        }
        return list;
    }

    @Override
    public String getImgUrl() {
        // getImgList builds a new list on each call, so this can build it up to three times. With
        // no images, the app icon URL is returned instead.
        if (getImgList() != null && getImgList().size() > 0) {
            return getImgList().get(0);
        } else {
            return ksAd.getAppIconUrl();
        }
    }

    @Override
    public int getPictureHeight() {
        // Height and width come from the video size, even for ads that are not videos.
        return ksAd.getVideoHeight();
    }

    @Override
    public int getPictureWidth() {
        return ksAd.getVideoWidth();
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public String getTitle() {
        // The title is the app name.
        return ksAd.getAppName();
    }

    @Override
    public int getVideoDuration() {
        return ksAd.getVideoDuration();
    }

    @Override
    public boolean isAppAd() {
        // Every material type other than 2 counts as an app ad.
        return ksAd.getMaterialType() != 2;
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public void resume() {

    }
}
