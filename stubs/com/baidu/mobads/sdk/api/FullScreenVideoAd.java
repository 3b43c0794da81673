// Stand-in for the Baidu SDK's full-screen video; the real SDK is not served here. A load answers
// on the main looper, failing for an empty ad place id, else loaded and then downloaded; the loaded
// ad shows full screen (standin.FullScreenAd). The eCPM level is what an ad server would fill:
// empty unless a test sets it. A bidding loss notice is kept, as the server would receive it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

import standin.FullScreenAd;
import standin.MainLooper;

public class FullScreenVideoAd {
    public String ecpmLevel = "";
    public LinkedHashMap<String, Object> lossNotice;
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void playCompletion();

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        FullScreenAd.show(context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onCompleted() {
                listener.playCompletion();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onAdClose(1f);
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener biddingListener) {
        lossNotice = info;
    }
}
