// Stand-in for the CSJ (Pangle) SDK's ad manager; the real SDK is not served here. Its loader
// answers on the main looper, failing for an empty code id, else with adCount express or feed
// ads, or with one full-screen or reward video that is loaded, then cached, or with one splash
// that is loaded, then rendered.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

/**
 * Unlike the SDK, which requests ads over the network, each load here makes its ads locally in a
 * task posted to the main looper.
 */
public class TTAdManager {
    /** One load: answered by loaded(), or the error for an empty code id. */
    private abstract static class Load implements Runnable {
        private final AdSlot adSlot;
        private final TTAdNative.ErrorListener listener;

        Load(AdSlot adSlot, TTAdNative.ErrorListener listener) {
            this.adSlot = adSlot;
            this.listener = listener;
        }

        abstract void loaded();

        @Override
        public void run() {
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40006, "code id is empty");
                return;
            }
            loaded();
        }
    }

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                loadNativeExpressAd(adSlot, listener);
            }

            @Override
            public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
                loadNativeExpressAd(adSlot, listener);
            }

            @Override
            public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
                MainLooper.post(new Load(adSlot, listener) {
                    @Override
                    void loaded() {
                        List<TTNativeExpressAd> ads = new ArrayList<>();
                        // Exactly adCount ads are made, so an ad count of 0 yields an empty list
                        // rather than an error.
                        for (int i = 0; i < adSlot.adCount; i++) {
                            ads.add(new TTNativeExpressAd(context, adSlot));
                        }
                        listener.onNativeExpressAdLoad(ads);
                    }
                });
            }

            @Override
            public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
                MainLooper.post(new Load(adSlot, listener) {
                    @Override
                    void loaded() {
                        List<TTFeedAd> ads = new ArrayList<>();
                        for (int i = 0; i < adSlot.adCount; i++) {
                            ads.add(new TTFeedAd());
                        }
                        listener.onFeedAdLoad(ads);
                    }
                });
            }

            @Override
            public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
                MainLooper.post(new Load(adSlot, listener) {
                    @Override
                    void loaded() {
                        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
                        listener.onFullScreenVideoAdLoad(ad);
                        listener.onFullScreenVideoCached();
                        listener.onFullScreenVideoCached(ad);
                    }
                });
            }

            @Override
            public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
                MainLooper.post(new Load(adSlot, listener) {
                    @Override
                    void loaded() {
                        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
                        listener.onRewardVideoAdLoad(ad);
                        listener.onRewardVideoCached();
                        listener.onRewardVideoCached(ad);
                    }
                });
            }

            @Override
            public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeoutMillis) {
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(adSlot.codeId)) {
                            listener.onSplashLoadFail(new CSJAdError(40006, "code id is empty"));
                            return;
                        }
                        CSJSplashAd ad = new CSJSplashAd(context);
                        listener.onSplashLoadSuccess(ad);
                        listener.onSplashRenderSuccess(ad);
                    }
                });
            }
        };
    }
}
