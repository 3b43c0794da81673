// Stand-in for the Kuaishou SDK's self-rendered native ad; the real SDK is not served here. Its
// material (2 an image, 1 a video), texts, numbers and images are what an ad server would fill: an
// image ad, with empty texts, zeros and no images unless a test sets them. Once registered, it reports its show when the container is on
// screen and a click on each view given; its video view reports the play's start and end once on
// screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.ViewTracking;

public class KsNativeAd {
    public int materialType = 2;
    public final List<KsImage> images = new ArrayList<>();
    public String appName = "";
    public String adDescription = "";
    public String appIconUrl = "";
    public float appScore;
    public int ecpm;
    public int videoWidth;
    public int videoHeight;
    public int videoDuration;
    private VideoPlayListener videoPlayListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayReady();
    }

    public int getMaterialType() {
        return materialType;
    }

    public List<KsImage> getImageList() {
        return images;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public float getAppScore() {
        return appScore;
    }

    public int getECPM() {
        return ecpm;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /**
     * Plays nothing and ignores the config, unlike the SDK, which returns a player view that
     * honours it.
     */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View video = new View(context);
        ViewTracking.onScreen(video, new Runnable() {
            @Override
            public void run() {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayStart();
                    videoPlayListener.onVideoPlayComplete();
                }
            }
        });
        return video;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        ViewTracking.register(container, clickViews, new ViewTracking.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(KsNativeAd.this);
            }

            @Override
            public void onClicked(View view) {
                listener.onAdClicked(view, KsNativeAd.this);
            }
        });
    }
}
