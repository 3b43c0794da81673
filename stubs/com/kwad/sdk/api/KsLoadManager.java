// Stand-in for the Kuaishou SDK's ad loader; the real SDK is not served here. A load answers on
// the main looper, failing for an unset (0) position id, else with adNum ads (one splash). Content
// and short-drama pages are given at once.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class KsLoadManager {
    /** What every load listener is told when the load fails. */
    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    /** One load: the scene's adNum new ads, or the error for an unset position id. */
    private abstract static class Load<T> implements Runnable {
        private final KsScene scene;
        private final ErrorListener listener;

        Load(KsScene scene, ErrorListener listener) {
            this.scene = scene;
            this.listener = listener;
        }

        abstract T create();

        abstract void loaded(List<T> ads);

        @Override
        public void run() {
            if (scene.posId == 0) {
                listener.onError(40003, "posId is empty");
                return;
            }
            // Each ad is a new local object built without any request, so a successful load here
            // always yields exactly adNum ads; a real load is served by the ad server and can come
            // back short for lack of fill.
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(create());
            }
            loaded(ads);
        }
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        MainLooper.post(new Load<KsRewardVideoAd>(scene, listener) {
            @Override
            KsRewardVideoAd create() {
                return new KsRewardVideoAd();
            }

            @Override
            void loaded(List<KsRewardVideoAd> ads) {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        MainLooper.post(new Load<KsInterstitialAd>(scene, listener) {
            @Override
            KsInterstitialAd create() {
                return new KsInterstitialAd();
            }

            @Override
            void loaded(List<KsInterstitialAd> ads) {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        MainLooper.post(new Load<KsFeedAd>(scene, listener) {
            @Override
            KsFeedAd create() {
                return new KsFeedAd();
            }

            @Override
            void loaded(List<KsFeedAd> ads) {
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        MainLooper.post(new Load<KsSplashScreenAd>(scene, listener) {
            @Override
            KsSplashScreenAd create() {
                return new KsSplashScreenAd();
            }

            @Override
            void loaded(List<KsSplashScreenAd> ads) {
                listener.onRequestResult(ads.size());
                listener.onSplashScreenAdLoad(ads.get(0));
            }
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        MainLooper.post(new Load<KsNativeAd>(scene, listener) {
            @Override
            KsNativeAd create() {
                return new KsNativeAd();
            }

            @Override
            void loaded(List<KsNativeAd> ads) {
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsTubePage();
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        MainLooper.post(new Load<KsFullScreenVideoAd>(scene, listener) {
            @Override
            KsFullScreenVideoAd create() {
                return new KsFullScreenVideoAd();
            }

            @Override
            void loaded(List<KsFullScreenVideoAd> ads) {
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }
}
