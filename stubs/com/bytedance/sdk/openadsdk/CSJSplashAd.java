// Stand-in for the CSJ (Pangle) SDK's splash ad; the real SDK is not served here. Its view
// (standin.StandInAdView) reports its show, a click, and its close button as a close of type 1.
// Its interaction type is what an ad server would fill: 0 unless a test sets it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandInAdView;

public class CSJSplashAd {
    public int interactionType;
    private final StandInAdView view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    public CSJSplashAd(Context context) {
        view = new StandInAdView(context);
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            public void onClicked() {
                listener.onSplashAdClick(CSJSplashAd.this);
            }

            @Override
            public void onClosed() {
                listener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        });
        view.setLoaded();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
