package com.sjm.sjmsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.adSdk.mtg.MBridgeSDKManager;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.Iterator;

import org.json.JSONObject;

import ad.adapter.SigmobInitializer;
import ad.api.BannerAdApi;
import ad.api.FullScreenVideoAdApi;
import ad.contract.AdController;
import ad.contract.BannerAdController;
import adapter.kuaishou.KsSdkInitAdapter;
import adapter.sjm.TtSdkInitAdapter;
import ads.KlevinInitializer;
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
public class SjmSdkManager {
    public static final String CONFIG_PATH = "/config";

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                SjmAdError error = null;
                try {
                    SjmSdkConfig.instance().load(baseUrl, new JSONObject(AdRequester.http(baseUrl + CONFIG_PATH, null)));
                } catch (Exception e) {
                    error = new SjmAdError(999990, "SDK init failed: " + e);
                }
                final SjmAdError result = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Context app = context.getApplicationContext();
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
     * next configured network on an error.
     */
    public BannerAdController createBannerAd(Activity activity, String placementId, SjmBannerAdListener adListener, ViewGroup container) {
        return new BannerAdApi(activity, placementId, adListener, container);
    }

    /**
     * A full-screen video for the placement, from the network that its config names; it falls back
     * to the next configured network on an error. start() loads it, stop() shows it.
     */
    public AdController createFullScreenVideoAd(Activity activity, String placementId, SjmFullScreenVideoAdListener adListener) {
        return new FullScreenVideoAdApi(activity, placementId, adListener);
    }

    /**
     * Starts each network that the config names, with that network's app id and keys.
     */
    private static void initNetworks(Context context) {
        JSONObject networks = SjmSdkConfig.instance().getNetworks();
        for (Iterator<String> keys = networks.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject config = networks.optJSONObject(key);
            if (config != null) {
                initNetwork(context, key, config);
            }
        }
    }

    private static boolean initNetwork(Context context, String key, JSONObject config) {
        switch (key) {
            case "gdt":
                return GdtSdkInit.init(context);
            case "TT":
                return new TtSdkInitAdapter(context, config).init();
            case "ks":
                return new KsSdkInitAdapter(context, config).init();
            case "sig":
                return new SigmobInitializer(context, config).init();
            case "BD":
                return new BaiduSdkInitAdapter(context, config).init() & new BaiduNovelSdkInitAdapter(context, config).init();
            case "MTG":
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
