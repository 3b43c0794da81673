// Stand-in for the Kuaishou SDK's ad loader; the real SDK is not served here. A load answers on
// the main looper, failing for an unset (0) position id, else with adNum ads.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class KsLoadManager {
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "posId is empty");
                    return;
                }
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsRewardVideoAd());
                }
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "posId is empty");
                    return;
                }
                List<KsInterstitialAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsInterstitialAd());
                }
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "posId is empty");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsFeedAd());
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (scene.posId == 0) {
                    listener.onError(40003, "posId is empty");
                    return;
                }
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsFullScreenVideoAd());
                }
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }
}
