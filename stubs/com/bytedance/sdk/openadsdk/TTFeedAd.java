// Stand-in for the CSJ (Pangle) SDK's feed ad, a self-rendered ad; the real SDK is not served here.
// Its size and video length are what an ad server would fill: 0 unless a test sets them. It is an
// image ad, so it plays no video.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    public int adViewWidth;
    public int adViewHeight;
    public double videoDuration;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    /**
     * The listener is ignored and no video event is ever sent, unlike the SDK, which reports video
     * events to it.
     */
    public void setVideoAdListener(VideoAdListener listener) {
    }
}
