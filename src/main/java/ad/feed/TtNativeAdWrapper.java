/*
 * Adapts one feed ad from the SDK to the NativeAdData interface used by the rest of the library.
 * Getters read from the wrapped ad, mostly through its TTNativeAd view, while fields the ad does
 * not supply return fixed values. bindAdToView and bindMediaView register SDK callbacks that
 * forward click, show and video events to listeners set through setNativeAdEventListener and
 * bindMediaView. Each forwarding is null-checked, so events that arrive while no listener is set
 * are dropped.
 */
package ad.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import adbase.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public class TtNativeAdWrapper implements NativeAdData {

    /**
     * The wrapped ad; destroy() is the only member that checks it for null, so every getter
     * dereferences it directly.
     */
    public TTFeedAd feedAd;

    public boolean logEnabled = false;


    public SjmNativeAdEventListener eventListener;
    public SjmNativeAdMediaListener mediaListener;


    public TtNativeAdWrapper(TTFeedAd ad) {
        feedAd = ad;

    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer adContainer, FrameLayout.LayoutParams params, List<View> clickViews) {

        // The one-element list holding only the container is passed as both view lists in the
        // registration call.
        List list = new ArrayList();
        list.add(adContainer);
        feedAd.registerViewForInteraction(adContainer, list, list, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // The field is read when the event fires, so a listener set after binding still
                // receives clicks and shows.
                if (eventListener != null) {
                    eventListener.onSjmAdClicked();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                if (eventListener != null) {
                    eventListener.onSjmAdShown();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {


            }
        });
    }

    @Override
    public void bindMediaView(SjmMediaView mediaView, final SjmNativeAdMediaListener mediaListener) {
        // The anonymous callbacks below capture the final parameter, which shadows this field, so
        // reassigning the field later does not redirect them.
        this.mediaListener = mediaListener;
        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
                if (mediaListener != null) {
                    mediaListener.onSjmVideoInit();
                }

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (mediaListener != null) {
                    // The message is the error code in decimal text; for example, code 3 gives
                    // message "3".
                    mediaListener.onSjmVideoError(new SjmAdError(errorCode, errorCode + ""));
                }
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                if (mediaListener != null) {
                    mediaListener.onSjmVideoStart();
                }
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                if (mediaListener != null) {
                    mediaListener.onSjmVideoPause();
                }
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                if (mediaListener != null) {
                    mediaListener.onSjmVideoResume();
                }
            }

            // Only the duration is reported, narrowed to int.
            @Override
            public void onProgressUpdate(long current, long duration) {
                if (mediaListener != null) {
                    // The SDK calls this on each progress tick, so onSjmVideoLoaded can fire many
                    // times during one playback.
                    mediaListener.onSjmVideoLoaded((int) duration);
                }
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                if (mediaListener != null) {
                    mediaListener.onSjmVideoCompleted();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // A wrapper built with a null ad does nothing here.
        if (feedAd != null) {
            ((TTNativeAd) feedAd).destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        // The SDK's image mode is returned unchanged as the pattern type.
        return ((TTNativeAd) feedAd).getImageMode();
    }

    @Override
    public int getAppScore() {
        // The score is turned into text and parsed back as an int, so a value whose text is not a
        // plain integer throws NumberFormatException.
        return Integer.parseInt(((TTNativeAd) feedAd).getAppScore() + "");
    }

    @Override
    public int getAppStatus() {
        // Fixed value that does not depend on the ad.
        return 1;
    }

    @Override
    public String getDesc() {
        return ((TTNativeAd) feedAd).getDescription();
    }

    @Override
    public int getECPM() {
        // Fixed value; no price is read from the ad.
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public String getIconUrl() {
        // The icon object is dereferenced directly, so an ad with no icon throws here.
        return ((TTNativeAd) feedAd).getIcon().getImageUrl();
    }

    @Override
    public List<String> getImgList() {
        List<String> img_list = new ArrayList<>();
        // A new list is built on every call, in the order the SDK returns the images.
        for (TTImage image : ((TTNativeAd) feedAd).getImageList()) {
            img_list.add(image.getImageUrl());
        }
        return img_list;
    }

    @Override
    public String getImgUrl() {
        // Each getImgList call rebuilds the list, so this may build it three times; with zero
        // images, the icon URL is returned instead.
        if (getImgList() != null && getImgList().size() > 0) {
            return getImgList().get(0);
        } else {
            return ((TTNativeAd) feedAd).getIcon().getImageUrl();
        }
    }

    @Override
    public int getPictureHeight() {
        return feedAd.getAdViewHeight();
    }

    @Override
    public int getPictureWidth() {
        return feedAd.getAdViewWidth();
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public String getTitle() {
        return ((TTNativeAd) feedAd).getTitle();
    }

    @Override
    public int getVideoDuration() {
        // The duration is narrowed to int by a cast.
        return (int) feedAd.getVideoDuration();
    }

    @Override
    public boolean isAppAd() {
        // Only interaction type 1 counts as an app ad; every other value gives false.
        return ((TTNativeAd) feedAd).getInteractionType() == 1;
    }

    @Override
    public void resume() {

    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        // bindAdToView's callbacks read this field when each event fires.
        this.eventListener = listener;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public double getAppPrice() {
        return 0;
    }

    @Override
    public long getDownloadCount() {
        // Fixed value, like the other stubs that return constants.
        return 1;
    }
}
