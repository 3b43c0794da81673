// Stand-in for the Windmill SDK's loaded native ad; the real SDK is not served here. render()
// succeeds on the main looper with its view (standin.StandInAdView), which reports its show, a
// click, and its close button as the dislike. The pattern and interaction types are what an ad
// server would fill: 0 unless a test sets them.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.MainLooper;
import standin.StandInAdView;

public class WMNativeAdData {
    public final AdInfo adInfo = new AdInfo();
    public int adPatternType;
    public int interactionType;
    private final StandInAdView view;
    private NativeAdInteractionListener listener;
    private DislikeInteractionCallback dislike;

    public interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, WindMillError error);

        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    public interface NativeADMediaListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindMillError error);

        void onVideoLoad();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }

    WMNativeAdData(Context context) {
        view = new StandInAdView(context);
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onADExposed(adInfo);
            }

            @Override
            public void onClicked() {
                listener.onADClicked(adInfo);
            }

            @Override
            public void onClosed() {
                dislike.onSelected(0, "close", false);
            }
        });
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The media listener is ignored, so no video callback fires in this stub, unlike the SDK,
     * which reports video playback of a native ad to this listener.
     */
    public void setMediaListener(NativeADMediaListener mediaListener) {
    }

    public void setDownloadListener(AppDownloadListener downloadListener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void render() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                listener.onADRenderSuccess(adInfo, view, 0, 0);
                view.setLoaded();
            }
        });
    }
}
