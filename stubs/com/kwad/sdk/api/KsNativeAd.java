// Stand-in for the Kuaishou SDK's self-rendered native ad; the real SDK is not served here. Its
// material (2 an image, 1 a video) and images are what an ad server would fill: an image ad with no
// images unless a test sets them. Once registered, it reports its show when the container is on
// screen and a click on each view given; its video view reports the play's start and end once on
// screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class KsNativeAd {
    public int materialType = 2;
    public final List<KsImage> images = new ArrayList<>();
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

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View video = new View(context);
        video.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayStart();
                    videoPlayListener.onVideoPlayComplete();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        return video;
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onAdClicked(clicked, KsNativeAd.this);
                }
            });
        }
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (container.isAttachedToWindow()) {
                    listener.onAdShow(KsNativeAd.this);
                }
            }
        });
    }
}
