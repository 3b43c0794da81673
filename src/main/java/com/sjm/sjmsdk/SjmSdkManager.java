package com.sjm.sjmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmContentAdListener;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;
import com.sjm.sjmsdk.ad.SjmNewsListener;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;
import com.sjm.sjmsdk.ad.SjmTubeAdListener;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.adSdk.mtg.MBridgeSDKManager;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.Iterator;

import org.json.JSONObject;

import ad.adapter.SigmobInitializer;
import ad.api.ContentAdApi;
import ad.api.DuoWanAdApi;
import ad.api.ExpressContentAdApi;
import ad.api.H5ContentAdApi;
import ad.api.NewsAdApi;
import ad.api.VoliceAdApi;
import ad.contract.AdEventReporter;
import ad.contract.AdFactory;
import ad.contract.ContentAdView;
import ad.contract.ExpressFeedAdCallback;
import ad.contract.FragmentAdController;
import ad.contract.FragmentAdHost;
import ad.contract.FragmentHost;
import ad.contract.H5AdController;
import ad.contract.NewsAdController;
import ad.contract.NovelAdController;
import adapter.kuaishou.KsTubeAdapter;
import ads.baidu.BaiduNovelContentAd;
import ad.mediation.BannerAdManager;
import ad.mediation.FullScreenVideoAdManager;
import ad.contract.NativeAdController;
import ad.contract.NativeAdHandle;
import ad.contract.NativeMovieAdController;
import ad.feed.TtFeedAdLoader;
import adapter.kuaishou.KsNativeAdListLoader;
import adapter.kuaishou.KsNativeAdLoader;
import adbase.BaseNativeAd;
import ads.sjm.feed.ExpressFullVideoFeedAdBase;
import ads.sjm.feed.ExpressFullVideoFeedAdHandler;
import app.ad.express.ExpressFullVideoAdLoader;
import app.ad.express.FeedFullVideoAdLoader;
import app.nativead.FeedFullVideoAd;
import app.nativead.FullScreenNativeAd;
import adbase.BaseNativeAd2;
import adbase.SjmNativeListBase;
import ads.KlevinNativeAd;
import app.nativead.NativeListAdLoader;
import app.nativead.UnifiedNativeAd;
import app.sjm.mbridge.NativeAdListAdapter;
import ad.adapter.RewardVideoAdapter;
import ad.adapter.SigmobInterstitialAdapter;
import ad.api.BannerAdApi;
import ad.api.FullScreenVideoAdApi;
import ad.contract.AdController;
import ad.contract.BannerAdController;
import ad.contract.InterstitialAdController;
import ad.contract.RewardVideoController;
import ad.contract.SplashController;
import ad.contract.ExpressAdController;
import ad.contract.ExpressAdView;
import ad.bridge2.NativeExpressAd2;
import ad.windmill.WmNativeExpressAd;
import ad.windmill.WmNativeFeedAd;
import adapter.kuaishou.KsFeedExpressAdapter;
import adapter.kuaishou.KsFeedListLoader;
import adapter.sjm.NativeExpressAdAdapter;
import adbase.BaseExpressAd;
import adbase.BaseFeedAd;
import ads.ExpressAdWrapper;
import ads.NativeExpressListAd;
import ads.baidu.BaiduNativeExpressAd;
import ads.beizi.BeiziNativeExpressAd;
import app.ad.sdk.NativeExpressBannerAd;
import app.sjm.mbridge.NativeExpressAdapter;
import ad.adapter.SplashAdapter;
import ad.windmill.WmSplashAd;
import adapter.kuaishou.KsSplashAdapter;
import adapter.kuaishou.SplashNativeAd;
import adapter.sjm.SplashAdAdapter;
import adbase.BaseSplashAd;
import ads.baidu.BaiduSplashAdapter;
import ads.beizi.BeiziSplashAd;
import app.ads.SplashAd2;
import ad.bridge2.RewardVideoAd2;
import ad.windmill.WmRewardVideoAd;
import adapter.kuaishou.KuaishouRewardVideoAd;
import adapter.sjm.RewardVideoAdAdapter;
import adbase.AdCallbacks;
import adbase.BaseRewardAd;
import ads.RewardVideoAd;
import ads.baidu.BaiduRewardVideoAdapter;
import app.ad.sdk.RewardVideoAdImpl;
import ad.bridge2.InterstitialVideoAd;
import ad.windmill.WindmillInterstitialAd;
import adapter.kuaishou.KsInterstitialAdapter;
import adapter.sjm.FullScreenVideoAdAdapter;
import adbase.InterstitialAdBase;
import ads.KlevinInterstitialAd;
import ads.baidu.BaiduExpressInterstitialAd;
import ads.baidu.BaiduFeedInterstitialAd;
import ads.baidu.BaiduVerityInterstitialAd;
import app.ad.sdk.InterstitialAdImpl;
import app.ads.InterstitialAd2;
import app.sjm.mbridge.InterstitialAdapter;
import adapter.kuaishou.KsSdkInitAdapter;
import adapter.sjm.TtSdkInitAdapter;
import ads.KlevinInitializer;
import ads.base.BaseAd;
import ads.baidu.BaiduNovelSdkInitAdapter;
import ads.baidu.BaiduSdkInitAdapter;
import ads.beizi.BeiziInitializer;
import app.ad.sdk.GdtSdkInit;
import app.prefs.SdkConfig;
import jalvotra.DspInitializer;
import request.AdRequester;

/**
 * The SDK's entry point: starts it from the server's config.
 */
public class SjmSdkManager implements AdFactory {
    /**
     * Joined to the base URL by plain concatenation, so a base URL ending in "/" produces
     * "//config".
     */
    public static final String CONFIG_PATH = "/config";
    /**
     * Joined to the stored base URL in playGame in the same way.
     */
    public static final String GAME_PATH = "/h5game";

    /**
     * Built eagerly when the class loads. Every caller shares this one factory.
     */
    private static final SjmSdkManager INSTANCE = new SjmSdkManager();

    public static SjmSdkManager instance() {
        return INSTANCE;
    }

    /**
     * Fetches the config document from baseUrl off the main thread, fills SjmSdkConfig, then on the
     * main thread starts the house-ad layer and the networks the config names, and tells the
     * listener whether the SDK has started.
     */
    public void initSdk(final Context context, final String baseUrl, final SjmSdk.SjmSdkInitListener listener) {
        // Runs on a new thread because AdRequester.http blocks until the config arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = null;
                try {
                    // Any failure, whether the request, the JSON parse or SjmSdkConfig.load,
                    // becomes 999990 with the exception text, and then no network is started.
                    SjmSdkConfig.instance().load(baseUrl, new JSONObject(AdRequester.http(baseUrl + CONFIG_PATH, null)));
                } catch (Exception e) {
                    error = new SjmAdError(999990, "SDK init failed: " + e);
                }
                final SjmAdError result = error;
                // The networks are started and the listener told on the main thread, whatever
                // thread the fetch ran on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            // Everything below gets the application context, not the one passed
                            // in.
                            Context app = context.getApplicationContext();
                            // The house-ad layer starts before the networks. Success is reported
                            // once both have run, whatever each network's init returned.
                            DspInitializer.getInstance().init(app, SjmDeviceId.getDeviceId(app), SdkConfig.sdkVersion, SdkConfig.channelId);
                            initNetworks(app);
                            listener.onSjmSdkInitSuccess();
                        } else {
                            listener.onSjmSdkInitError(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A banner for the placement, from the network that its config names; it falls back to the
     * next configured network on an error. A placement whose config asks for bidding runs an
     * auction across all its networks instead.
     */
    public BannerAdController createBannerAd(Activity activity, String placementId, SjmBannerAdListener adListener, ViewGroup container) {
        // Only a config with bidding == 1 starts an auction. Any other value, or no config of this
        // type, goes to BannerAdApi.
        if (asksForBidding(placementId, "BannerAD")) {
            return new BannerAdManager(activity, placementId, adListener, container);
        }
        return new BannerAdApi(activity, placementId, adListener, container);
    }

    /**
     * A full-screen video for the placement, from the network that its config names; it falls back
     * to the next configured network on an error. start() loads it, stop() shows it.
     */
    public AdController createFullScreenVideoAd(Activity activity, String placementId, SjmFullScreenVideoAdListener adListener) {
        if (asksForBidding(placementId, "FullScreenVideoAd")) {
            return new FullScreenVideoAdManager(activity, placementId, adListener);
        }
        return new FullScreenVideoAdApi(activity, placementId, adListener);
    }

    /**
     * False when the placement has no config of this type.
     */
    private static boolean asksForBidding(String placementId, String adType) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, adType);
        return adConfig != null && adConfig.bidding == 1;
    }

    /**
     * An interstitial for the placement, from the network that its config names; null, after
     * reporting 999999, when the placement has none.
     */
    public InterstitialAdController createInterstitialAd(Activity activity, String placementId, SjmInterstitialAdListener adListener) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "InterstitialAd");
        // An invalid config counts as missing. A platform without a case below also gives null, so
        // both end in the same 999999 report.
        InterstitialAdBase ad = adConfig != null && adConfig.isValid() ? interstitialAd(activity, adConfig, adListener) : null;
        if (ad == null) {
            // The message means "ad placement not found".
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        // configure runs only on an ad that was built, before it is returned to the app.
        configure(ad, adConfig);
        return ad;
    }

    /**
     * platformAdId is the network's own id for the placement, and every adapter receives it as id.
     */
    private static InterstitialAdBase interstitialAd(Activity activity, SjmSdkConfig.AdConfig config, SjmInterstitialAdListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            // Both GDT keys build the same ad.
            case "gdt":
            case "GDT2":
                return new InterstitialAdImpl(activity, id, listener);
            case "ks":
                return new KsInterstitialAdapter(activity, id, listener);
            case "TT":
                return new FullScreenVideoAdAdapter(activity, id, listener);
            case "csjbd":
                return new InterstitialVideoAd(activity, id, listener);
            case "BD":
                // load_type picks the Baidu variant: 1 a feed ad in a dialog, 2 the same with an
                // icon and a button, else the express interstitial.
                int type = config.params == null ? 0 : config.params.optInt("load_type");
                return type == 1 ? new BaiduFeedInterstitialAd(activity, id, listener)
                        : type == 2 ? new BaiduVerityInterstitialAd(activity, id, listener)
                        : new BaiduExpressInterstitialAd(activity, id, listener);
            case "sigbd":
                return new WindmillInterstitialAd(activity, id, listener);
            case "sig":
                return new SigmobInterstitialAdapter(activity, id, listener);
            case "MTG":
                // MTG needs its unit id as well as the placement id. Without params, an empty unit
                // id is passed.
                return new InterstitialAdapter(activity, id, config.params == null ? "" : config.params.optString("unitID"), listener);
            case "klevin":
                return new KlevinInterstitialAd(activity, id, listener);
            case "xfly":
                return new InterstitialAd2(activity, id, listener);
            default:
                return null;
        }
    }

    /**
     * A rewarded video for the placement, from the network that its config names; null, after
     * reporting 999999, when the placement has none.
     */
    public RewardVideoController createRewardVideoAd(Activity activity, String placementId, SjmRewardVideoAdListener adListener, boolean playImmediately) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "RewardVideo");
        // Same lookup and 999999 report as interstitials, for the RewardVideo type.
        // playImmediately reaches every network unchanged.
        BaseRewardAd ad = adConfig != null && adConfig.isValid() ? rewardVideoAd(activity, adConfig, adListener, playImmediately) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseRewardAd rewardVideoAd(Activity activity, SjmSdkConfig.AdConfig config, SjmRewardVideoAdListener listener, boolean playImmediately) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new RewardVideoAdImpl(activity, id, listener, playImmediately);
            case "ks":
                return new KuaishouRewardVideoAd(activity, id, listener, playImmediately);
            case "TT":
                return new RewardVideoAdAdapter(activity, id, listener, playImmediately);
            case "csjbd":
                return new RewardVideoAd2(activity, id, listener, playImmediately);
            case "BD":
                return new BaiduRewardVideoAdapter(activity, id, listener, playImmediately);
            case "sigbd":
                return new WmRewardVideoAd(activity, id, listener, playImmediately);
            case "sig":
                return new RewardVideoAdapter(activity, id, listener, playImmediately);
            case "MTG":
                // The MTG unit id comes from params, as for interstitials, and is empty when there
                // are no params.
                return new app.sjm.mbridge.RewardVideoAdapter(activity, id, config.params == null ? "" : config.params.optString("unitID"), listener, playImmediately);
            case "klevin":
                return new RewardVideoAd(activity, id, listener, playImmediately);
            default:
                return null;
        }
    }

    /**
     * A splash for the placement, from the network that its config names; null, after reporting
     * 999999, when the placement has none. timeout is in seconds.
     */
    public SplashController createSplashAd(Activity activity, String placementId, int timeout, SjmSplashAdListener adListener) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "SplashAd");
        // The timeout in seconds is passed unchanged to every network.
        BaseSplashAd ad = adConfig != null && adConfig.isValid() ? splashAd(activity, adConfig, timeout, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseSplashAd splashAd(Activity activity, SjmSdkConfig.AdConfig config, int timeout, SjmSplashAdListener listener) {
        String id = config.platformAdId;
        // There is no gdt, csjbd or MTG case, so a splash placement on those platforms reports
        // 999999.
        switch (config.platform) {
            case "ks":
                // load_type 1 draws a native ad as the splash, with its own countdown.
                return config.params != null && config.params.optInt("load_type") == 1
                        ? new SplashNativeAd(activity, listener, id, timeout) : new KsSplashAdapter(activity, listener, id, timeout);
            case "TT":
                return new SplashAdAdapter(activity, listener, id, timeout);
            case "BD":
                return new BaiduSplashAdapter(activity, listener, id, timeout);
            case "sigbd":
                return new WmSplashAd(activity, listener, id, timeout);
            case "sig":
                return new SplashAdapter(activity, listener, id, timeout);
            case "klevin":
                return new ads.SplashAdapter(activity, listener, id, timeout);
            case "beizi":
                return new BeiziSplashAd(activity, listener, id, timeout);
            case "xfly":
                return new SplashAd2(activity, listener, id, timeout);
            default:
                return null;
        }
    }

    /**
     * A native express ad for the placement, rendered into the container, from the network that
     * its config names; null, after reporting 999999, when the placement has none. load() loads it.
     */
    public ExpressAdController createNativeExpressAd(Activity activity, String placementId, SjmNativeExpressAdListener adListener, ViewGroup container) {
        // Reads the NativeExpressAd type, the same one createNativeExpressListAd reads, so one
        // placement config can back both.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NativeExpressAd");
        BaseExpressAd ad = adConfig != null && adConfig.isValid() ? expressAd(activity, adConfig, adListener, container) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseExpressAd expressAd(Activity activity, SjmSdkConfig.AdConfig config, SjmNativeExpressAdListener listener, ViewGroup container) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new NativeExpressBannerAd(activity, id, listener, container);
            case "ks":
                return new KsFeedExpressAdapter(activity, id, listener, container);
            case "csjbd":
                return new NativeExpressAd2(activity, id, listener, container);
            case "BD":
                return new BaiduNativeExpressAd(activity, id, listener, container);
            case "sigbd":
                return new WmNativeExpressAd(activity, id, listener, container);
            case "MTG":
                // The MTG unit id is empty when there are no params.
                return new NativeExpressAdapter(activity, id, config.params == null ? "" : config.params.optString("unitID"), listener, container);
            case "klevin":
                return new ExpressAdWrapper(activity, id, listener, container);
            case "beizi":
                return new BeiziNativeExpressAd(activity, id, listener, container);
            case "xfly":
                return new app.ads.NativeExpressAd2(activity, id, listener, container);
            default:
                return null;
        }
    }

    /**
     * A list of native express ads for the placement, from the network that its config names; null,
     * after reporting 999999, when the placement has none. setAdCount(n) loads n ads.
     */
    public ExpressAdView createNativeExpressListAd(Activity activity, String placementId, SjmNativeExpressAdListListener adListener) {
        // Same NativeExpressAd config as the single express ad, but only gdt, ks, TT, sigbd and
        // klevin build a list.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NativeExpressAd");
        BaseFeedAd ad = adConfig != null && adConfig.isValid() ? expressListAd(activity, adConfig, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseFeedAd expressListAd(Activity activity, SjmSdkConfig.AdConfig config, SjmNativeExpressAdListListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new app.ad.sdk.NativeExpressListAd(activity, id, listener);
            case "ks":
                return new KsFeedListLoader(activity, id, listener);
            case "TT":
                return new NativeExpressAdAdapter(activity, id, listener);
            case "sigbd":
                return new WmNativeFeedAd(activity, id, listener);
            case "klevin":
                return new NativeExpressListAd(activity, id, listener);
            default:
                return null;
        }
    }

    /**
     * A self-rendered native ad for the placement, from the network that its config names; null,
     * after reporting 999999, when the placement has none. load() loads it.
     */
    public NativeAdHandle createNativeAd(Activity activity, String placementId, SjmNativeAdListener adListener) {
        // The NativeAd type is shared by the single, list and movie native factories, and each
        // supports a different set of platforms.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NativeAd");
        BaseNativeAd ad = adConfig != null && adConfig.isValid() ? nativeAd(activity, adConfig, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseNativeAd nativeAd(Activity activity, SjmSdkConfig.AdConfig config, SjmNativeAdListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new UnifiedNativeAd(activity, id, listener);
            case "ks":
                return new KsNativeAdLoader(activity, id, listener);
            case "TT":
                return new TtFeedAdLoader(activity, id, listener);
            case "MTG":
                return new app.sjm.mbridge.NativeAdAdapter(activity, id, config.params == null ? "" : config.params.optString("unitID"), listener);
            case "klevin":
                return new KlevinNativeAd(activity, id, listener);
            default:
                return null;
        }
    }

    /**
     * A list of self-rendered native ads for the placement, from the network that its config names;
     * null, after reporting 999999, when the placement has none. setAdCount(n) loads n ads.
     */
    public NativeAdController createNativeAdList(Activity activity, String placementId, SjmNativeAdListListener adListener) {
        // Only gdt, GDT2, ks and MTG build a list here. Other platforms report 999999.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NativeAd");
        SjmNativeListBase ad = adConfig != null && adConfig.isValid() ? nativeAdList(activity, adConfig, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static SjmNativeListBase nativeAdList(Activity activity, SjmSdkConfig.AdConfig config, SjmNativeAdListListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new NativeListAdLoader(activity, id, listener);
            case "ks":
                return new KsNativeAdListLoader(activity, id, listener);
            case "MTG":
                return new NativeAdListAdapter(activity, id, config.params == null ? "" : config.params.optString("unitID"), listener);
            default:
                return null;
        }
    }

    /**
     * A native ad for the placement shown as a patch in the container, from the network that its
     * config names; null, after reporting 999999, when the placement has none. play() loads and
     * shows it.
     */
    public NativeMovieAdController createNativeMovieAd(Activity activity, ViewGroup adContainer, String placementId, SjmNativeMoiveAdListener adListener) {
        // Only gdt, GDT2 and ks build a movie patch here.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NativeAd");
        BaseNativeAd2 ad = adConfig != null && adConfig.isValid() ? nativeMovieAd(activity, adConfig, adContainer, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        return ad;
    }

    private static BaseNativeAd2 nativeMovieAd(Activity activity, SjmSdkConfig.AdConfig config, ViewGroup container, SjmNativeMoiveAdListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new app.nativead.NativeMovieAd(activity, container, id, listener);
            case "ks":
                return new adapter.kuaishou.NativeMovieAd(activity, container, id, listener);
            default:
                return null;
        }
    }

    /**
     * Full-screen feed video ads for the placement, from the network that its config names, loaded
     * at once; the listener gets them as items that each render where the app puts them. Null,
     * after reporting 999999, when the placement has none.
     */
    public ExpressFeedAdCallback createExpressFeedFullVideoAd(Activity activity, String placementId, SjmSize adSize, SjmExpressFeedFullVideoListener adListener) {
        // The ExpressFullVideoFeedAd type is shared with createExpressFullVideoFeedAd. Only gdt,
        // GDT2 and TT build one.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "ExpressFullVideoFeedAd");
        ExpressFullVideoFeedAdHandler ad = adConfig != null && adConfig.isValid() ? feedFullVideoAd(activity, adConfig, adSize, adListener) : null;
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        configure(ad, adConfig);
        // One ad is requested as soon as it is configured, so the app never calls a load itself.
        ad.requestAd(1);
        return ad;
    }

    private static ExpressFullVideoFeedAdHandler feedFullVideoAd(Activity activity, SjmSdkConfig.AdConfig config, SjmSize size, SjmExpressFeedFullVideoListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new FeedFullVideoAd(activity, id, size, listener);
            case "TT":
                return new FeedFullVideoAdLoader(activity, id, size, listener);
            default:
                return null;
        }
    }

    /**
     * A full-screen feed video ad for the placement, from the network that its config names, that
     * shows itself in the container once loadAd() has loaded it. Null, after reporting 999999, when
     * the placement has none.
     */
    public ExpressFullVideoFeedAdBase createExpressFullVideoFeedAd(Activity activity, String placementId, ViewGroup container, SjmSize adSize, SjmExpressFullVideoFeedListener adListener) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "ExpressFullVideoFeedAd");
        ExpressFullVideoFeedAdBase ad = adConfig != null && adConfig.isValid() ? fullVideoFeedAd(activity, adConfig, container, adSize, adListener) : null;
        // There is no configure step here, so the ad goes back without the placement's params or
        // bidding settings. Null is returned after the report.
        if (ad == null) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
        }
        return ad;
    }

    private static ExpressFullVideoFeedAdBase fullVideoFeedAd(Activity activity, SjmSdkConfig.AdConfig config, ViewGroup container, SjmSize size, SjmExpressFullVideoFeedListener listener) {
        String id = config.platformAdId;
        switch (config.platform) {
            case "gdt":
            case "GDT2":
                return new FullScreenNativeAd(activity, id, listener, container);
            case "TT":
                return new ExpressFullVideoAdLoader(activity, id, container, size, listener);
            default:
                return null;
        }
    }

    /**
     * A content page for the placement, from the network that its config names; it reports 999999
     * itself when the placement has none.
     */
    public FragmentAdController createContentAd(Activity activity, SjmContentAdListener adListener, String placementId) {
        return new ContentAdApi(activity, adListener, placementId);
    }

    /**
     * A short-drama page for the placement (Kuaishou alone has one); null, after reporting 999999,
     * when the placement has none.
     */
    public FragmentAdHost createTubeAd(Activity activity, SjmTubeAdListener adListener, String placementId) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "TubeAD");
        // Any platform but ks counts as having no placement.
        if (adConfig == null || !adConfig.isValid() || !adConfig.platform.equals("ks")) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        return new KsTubeAdapter(activity, adListener, adConfig.platformAdId);
    }

    /**
     * Novel content for the placement (Baidu alone has it; its platform ad id is the novel SDK's app
     * id, and the params may name a sub channel); null, after reporting 999999, when the placement
     * has none.
     */
    public ContentAdView createNovelContentAd(Activity activity, SjmNovelContentAdListener adListener, String placementId) {
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(placementId, "NovelContentAD");
        // Any platform but BD counts as having no placement.
        if (adConfig == null || !adConfig.isValid() || !adConfig.platform.equals("BD")) {
            adListener.onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            return null;
        }
        // subChannelId is an empty string when the params do not name one.
        return new BaiduNovelContentAd(activity, adListener, adConfig.platformAdId, adConfig.params.optString("subChannelId"));
    }

    public NewsAdController createNewsAd(Activity activity, String placementId, SjmNewsListener adListener) {
        return new NewsAdApi(adListener);
    }

    public FragmentHost createExpressContentAd(Activity activity, SjmExpressContentAdListener adListener, String placementId) {
        return new ExpressContentAdApi(adListener);
    }

    public NovelAdController createVoliceAd(Activity activity, SjmVoliceAdListener adListener, String placementId) {
        return new VoliceAdApi(adListener);
    }

    /**
     * A task wall for the placement, which takes the app's reports; it reports 999999 itself when
     * the placement has none.
     */
    public AdEventReporter createDwTaskAd(Activity activity, SjmDwTaskListener adListener, String placementId) {
        return new DuoWanAdApi(activity, adListener, placementId);
    }

    /**
     * An H5 game for the placement: it reports its start and opens the game at once.
     */
    public H5AdController createH5Ad(Activity activity, SjmUser user, SjmH5ContentListener adListener, String placementId) {
        return new H5ContentAdApi(activity, user, adListener, placementId);
    }

    /**
     * Opens the game of the unit in the SDK's web page, from the game path under the base URL
     * given at init.
     */
    public void playGame(Activity activity, SjmH5ContentListener listener, SjmUser user, String unitId, String adspaceId) {
        SjmDspAdItemData page = new SjmDspAdItemData();
        page.id = unitId;
        // baseUrl is the one stored when the config was loaded at init, and Uri.Builder encodes
        // the query values. For example, unitId 7 and adspaceId 3 give a URL ending in
        // /h5game?unitId=7&adspaceId=3.
        page.url = Uri.parse(SjmSdkConfig.instance().baseUrl + GAME_PATH).buildUpon()
                .appendQueryParameter("unitId", unitId).appendQueryParameter("adspaceId", adspaceId).toString();
        // The page travels as a Serializable extra under "adData", the key SjmDspPageActivity
        // reads.
        activity.startActivity(new Intent(activity, SjmDspPageActivity.class).putExtra("adData", page));
    }

    /**
     * The app's activity pauses: the game pages' cookies are saved, so a game keeps its login and
     * progress if the app is stopped.
     */
    public void onPause(Activity activity) {
        // flush writes the web pages' cookies to disk now rather than leaving them only in memory.
        CookieManager.getInstance().flush();
    }

    /**
     * What the ad/api wrappers hand each network ad: the placement's params and its bidding
     * settings. Not wrapped, it keeps its own posId and reports to the app.
     */
    private static void configure(BaseAd ad, SjmSdkConfig.AdConfig config) {
        // Ads that implement AdCallbacks get the params first through applyConfig. Every ad then
        // gets bid type, state and the bidding flag, and the params again through setConfig.
        if (ad instanceof AdCallbacks && config.params != null) {
            ((AdCallbacks) ad).applyConfig(config.params);
        }
        ad.setBidType(config.bidType);
        ad.setState(config.state);
        // bidding is an int in the config, and only 1 turns it on, as in asksForBidding.
        ad.setBidding(config.bidding == 1);
        if (config.params != null) {
            ad.setConfig(config.params);
        }
    }

    /**
     * Starts each network that the config names, with that network's app id and keys.
     */
    private static void initNetworks(Context context) {
        JSONObject networks = SjmSdkConfig.instance().getNetworks();
        // Networks start in the order JSONObject.keys gives. A key whose value is not a JSON
        // object is skipped.
        for (Iterator<String> keys = networks.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject config = networks.optJSONObject(key);
            if (config != null) {
                initNetwork(context, key, config);
            }
        }
    }

    /**
     * initNetworks ignores the result. An unknown key returns false and starts nothing.
     */
    private static boolean initNetwork(Context context, String key, JSONObject config) {
        switch (key) {
            case "gdt":
                // GDT ignores the config passed here, because GdtSdkInit reads the "gdt" entry
                // itself.
                return GdtSdkInit.init(context);
            case "TT":
                return new TtSdkInitAdapter(context, config).init();
            case "ks":
                return new KsSdkInitAdapter(context, config).init();
            case "sig":
                return new SigmobInitializer(context, config).init();
            case "BD":
                // A non-short-circuit &, so the novel SDK is started even when the main Baidu init
                // returns false.
                return new BaiduSdkInitAdapter(context, config).init() & new BaiduNovelSdkInitAdapter(context, config).init();
            case "MTG":
                // A missing appId or appKey is passed as an empty string.
                return MBridgeSDKManager.getInstance().init(context, config.optString("appId"), config.optString("appKey"));
            case "klevin":
                return new KlevinInitializer(context, config).init();
            case "beizi":
                return new BeiziInitializer(context, config).init();
            default:
                return false;
        }
    }
}
