// Stand-in for the Baidu SDK's native ad; the real SDK is not served here. Registering its views
// shows it once its container is on a window; its FeedNativeView reports clicks, and closing the
// view closes the ad's landing page; a click on a view registered for clicks is a click on the ad.
// The eCPM level, texts and image URLs are what an ad server would fill: empty unless a test sets
// them. A bidding loss notice is kept, as the server would receive it.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;

import standin.ViewTracking;

public class XAdNativeResponse implements NativeResponse {
    public String ecpmLevel = "";
    public String title = "";
    public String desc = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public String baiduLogoUrl = "";
    public LinkedHashMap<String, Object> lossNotice;
    final BaiduNativeManager.FeedAdListener feedListener;
    AdInteractionListener interactionListener;

    XAdNativeResponse(BaiduNativeManager.FeedAdListener feedListener) {
        this.feedListener = feedListener;
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        interactionListener = listener;
        ViewTracking.register(container, clickViews, new ViewTracking.Events() {
            @Override
            public void onShown() {
                listener.onADExposed();
            }

            @Override
            public void onClicked(View view) {
                listener.onAdClick();
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBaiduLogoUrl() {
        return baiduLogoUrl;
    }

    @Override
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }

    @Override
    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    @Override
    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        lossNotice = info;
    }
}
