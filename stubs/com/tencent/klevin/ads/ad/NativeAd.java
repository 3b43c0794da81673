// Stand-in for the Klevin SDK's self-rendered ad; the real SDK is not served here. A load answers
// as the other Klevin loads do, with the request's count of ads. Its texts, images, modes and
// numbers are what an ad server would fill: empty or 0 unless a test sets them; it is an image ad,
// so it plays no video. Once registered, it reports its show when the container is on screen and
// a click on each click view.
package com.tencent.klevin.ads.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.ViewTracking;

public class NativeAd {
    public String title = "";
    public String description = "";
    public String icon = "";
    public final List<NativeImage> imageList = new ArrayList<>();
    public int mediaMode;
    public int promotedType;
    public int ecpm;
    public int adViewWidth;
    public int adViewHeight;

    public interface NativeAdLoadListener<T> extends AdLoad.ErrorListener {
        void onAdLoaded(T ads);
    }

    public interface AdInteractionListener {
        void onAdClick(NativeAd ad, View view);

        void onDetailClick(NativeAd ad, View view);

        void onAdShow(NativeAd ad);

        void onAdError(NativeAd ad, int error, String message);

        void onAdDetailClosed(NativeAd ad, int interactionType);
    }

    public interface VideoAdListener {
        void onVideoStartPlay(NativeAd ad);

        void onVideoPaused(NativeAd ad);

        void onVideoComplete(NativeAd ad);

        void onVideoError(int error, int extra);

        void onVideoLoad(NativeAd ad);

        void onVideoCached(NativeAd ad);

        void onProgressUpdate(long current, long duration);
    }

    public static void load(final NativeAdRequest request, final NativeAdLoadListener<List<NativeAd>> listener) {
        new AdLoad(request.posId, listener) {
            @Override
            void loaded() {
                List<NativeAd> ads = new ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    ads.add(new NativeAd());
                }
                listener.onAdLoaded(ads);
            }
        }.post();
    }

    public void registerAdInteractionViews(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        ViewTracking.register(container, clickViews, new ViewTracking.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(NativeAd.this);
            }

            @Override
            public void onClicked(View view) {
                listener.onAdClick(NativeAd.this, view);
            }
        });
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public List<NativeImage> getImageList() {
        return imageList;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public int getPromotedType() {
        return promotedType;
    }

    public int getECPM() {
        return ecpm;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public void destroy() {
    }
}
