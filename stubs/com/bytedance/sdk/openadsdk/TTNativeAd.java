// Stand-in for the CSJ (Pangle) SDK's self-rendered ad; the real SDK is not served here. Its texts,
// images and modes are what an ad server would fill: empty or 0 unless a test sets them. Once
// registered, it reports its show when the container is on screen and a click on each click view.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.ViewTracking;

public class TTNativeAd {
    public String title = "";
    public String description = "";
    public TTImage icon = new TTImage();
    public final List<TTImage> imageList = new ArrayList<>();
    public int imageMode;
    public int appScore;
    public int interactionType;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getAppScore() {
        return appScore;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Creative views are ignored and onAdCreativeClick never fires, unlike the SDK, which reports
     * their clicks there.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        ViewTracking.register(container, clickViews, new ViewTracking.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void onClicked(View view) {
                listener.onAdClicked(view, TTNativeAd.this);
            }
        });
    }

    public void destroy() {
    }
}
