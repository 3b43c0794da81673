// Stand-in for the Beizi SDK's native express ad; the real SDK is not served here. A load answers
// on the main looper, failing for an empty ad id; the loaded view (standin.StandInAdView) reports
// its show, a click, and its close button as the close. The eCPM is what an ad server would fill:
// 0 unless a test sets it.
package com.beizi.fusion;

import android.content.Context;
import android.text.TextUtils;

import standin.MainLooper;
import standin.StandInAdView;

public class NativeAd {
    public int ecpm;
    private final Context context;
    private final String adId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adId, NativeAdListener listener, long timeoutMillis, int count) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public int getECPM() {
        return ecpm;
    }

    public void loadAd(int width, int height) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(3);
                    return;
                }
                final StandInAdView view = new StandInAdView(context);
                view.setEvents(new StandInAdView.Events() {
                    @Override
                    public void onShown() {
                        listener.onAdShown();
                    }

                    @Override
                    public void onClicked() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onClosed() {
                        listener.onAdClosed(view);
                    }
                });
                view.setLoaded();
                listener.onAdLoaded(view);
            }
        });
    }
}
