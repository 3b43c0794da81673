// Stand-in for the CSJ (Pangle) SDK's express ad; the real SDK is not served here. render() answers
// on the main looper, failing for an express width of 0; its view reports show and click, and its
// close button is the dislike. Its video, if listened to, plays to the end once shown. Its
// interaction type is what an ad server would fill: 0 unless a test sets it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.MainLooper;
import standin.StandInAdView;

public class TTNativeExpressAd {
    public int interactionType;
    public final AdSlot adSlot;
    private final StandInAdView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private ExpressVideoAdListener videoListener;

    public TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        view = new StandInAdView(context);
        view.setLoaded();
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(view, getInteractionType());
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                    videoListener.onVideoAdStartPlay();
                    videoListener.onVideoAdComplete();
                }
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(view, getInteractionType());
            }

            @Override
            public void onClosed() {
                if (dislike != null) {
                    dislike.onSelected(0, "close", false);
                }
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    /**
     * The interval is ignored here, while the SDK uses it as the carousel interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (adSlot.expressWidth <= 0) {
                    listener.onRenderFail(view, "express view width is 0", 40029);
                    return;
                }
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
        });
    }
}
