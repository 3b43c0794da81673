// Stand-in for the Beizi SDK's splash ad; the real SDK is not served here. A load answers on the
// main looper, failing for an empty ad id; the shown ad (standin.StandInAdView) fills the container
// and reports its show, a click, and its close button as the close.
package com.beizi.fusion;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import standin.MainLooper;
import standin.StandInAdView;

public class SplashAd {
    private final String adId;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeoutMillis) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailedToLoad(3);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        StandInAdView.showIn(container, new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShown();
            }

            @Override
            public void onClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onClosed() {
                listener.onAdClosed();
            }
        });
    }
}
