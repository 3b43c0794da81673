/*
 * Wraps one of several full-screen video networks behind a single ad. The constructor registers
 * the position and reads its config, and loadAdPlatform maps the platform string to a concrete
 * video ad and applies its bid and fallback settings. show, load and the eCPM getters forward to
 * that ad. When it fails, onPlatformError records the platform in mHashSet, and retryNextPlatform
 * fetches another config and loads the replacement. A second failure from a recorded platform ends
 * with an error.
 */
package ad.api;

import android.app.Activity;
import android.text.TextUtils;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import ad.adapter.SigFullScreenVideoAd;
import ad.bridge2.FullScreenVideoAd2;
import ad.windmill.WindmillFullScreenVideoAd;
import adapter.kuaishou.KsFullScreenVideoAd;
import adapter.toutiao.TtSdkInit;
import adbase.AdCallbacks;
import adbase.FullScreenVideoAdBase;
import app.ad.sdk.GdtFullScreenVideoAd;
import app.ad.sdk.GdtSdkInit;
import app.sjm.mbridge.MtgFullScreenVideoAd;
import ads.baidu.BaiduFullScreenVideoAd;
import house.HouseFullScreenVideoAd;
import request.DirectRequestUtil;
import adbase.BaseRewardAd;
import yx.YxFullScreenVideoAd;

public class FullScreenVideoAdApi extends FullScreenVideoAdBase implements BaseRewardAd.FallbackListener {
    /**
     * The current network ad. It is null until a platform string matches and is replaced by each
     * successful retry.
     */
    public FullScreenVideoAdBase platformAd;
    /**
     * Platforms that have already failed for this position. The set goes to the retry lookup and
     * stops a platform from being retried twice.
     */
    public HashSet<String> mHashSet;
    /**
     * Becomes true once a retry finds no config and the caller's error has gone to the listener;
     * from then on it blocks retry loads.
     */
    public boolean errorReported;

    public FullScreenVideoAdApi(Activity activity, String adId, SjmFullScreenVideoAdListener adListener) {
        super(activity, adId, adListener);

        if (mHashSet == null) {
            mHashSet = new HashSet<>();
        }

        DirectRequestUtil directReqUitl = DirectRequestUtil.getInstance();
        directReqUitl.register(adId);

        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, adType);
        loadAdPlatform(adConfig, null);
    }

    public final void loadAdPlatform(SjmSdkConfig.AdConfig adConfig, SjmAdError sjmAdError) {
        // Only a valid config builds an ad, and matching is exact. "TT" and "csjbd" both give
        // FullScreenVideoAd2, but only "TT" runs TtSdkInit. "gdt" and "GDT2" both build the same
        // class after the same init.
        if (adConfig != null && adConfig.isValid()) {
            if (adConfig.platform.equals("gdt")) {
                GdtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                platformAd = new GdtFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("GDT2")) {
                GdtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                platformAd = new GdtFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("ks")) {
                // With initMode 1, null params or a missing pm_appid makes getString throw. The
                // throwable is ignored and appId stays empty, so initKsPlatforms runs. A value
                // such as "123" goes to initKsWithAppId instead.
                if (adConfig.initMode == 1) {
                    String appId = "";
                    try {
                        appId = adConfig.params.getString("pm_appid");
                    } catch (Throwable t) {
                    }
                    if (TextUtils.isEmpty(appId)) {
                        AdPlatformUtils.initKsPlatforms(getActivity().getApplicationContext());
                    } else {
                        AdPlatformUtils.initKsWithAppId(getActivity().getApplicationContext(), appId);
                    }
                }
                platformAd = new KsFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("TT")) {
                TtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                platformAd = new FullScreenVideoAd2(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("csjbd")) {
                platformAd = new FullScreenVideoAd2(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("yx")) {
                platformAd = new YxFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("BD")) {
                platformAd = new BaiduFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("sigbd")) {
                platformAd = new WindmillFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("sig")) {
                platformAd = new SigFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("Sjm")) {
                platformAd = new HouseFullScreenVideoAd(getActivity(), adConfig.platformAdId, listener);
            } else if (adConfig.platform.equals("MTG")) {
                // optString gives an empty string for a missing key, and null params leave unitID
                // empty as well.
                String unitID = "";
                try {
                    if (adConfig.params != null) {
                        unitID = adConfig.params.optString("unitID");
                    }
                } catch (Exception e) {
                }

                platformAd = new MtgFullScreenVideoAd(getActivity(), adConfig.platformAdId, unitID, listener);
            }

            // Only ads that also implement AdCallbacks get the raw params through applyConfig.
            if (platformAd != null && AdCallbacks.class.isAssignableFrom(platformAd.getClass())) {
                ((AdCallbacks) platformAd).applyConfig(adConfig.params);
            }

            // This object becomes the fallback listener, so a platform failure comes back to
            // onPlatformError. Bidding is on only when the config value is exactly 1.
            if (platformAd != null) {
                platformAd.setBidType(adConfig.bidType);
                platformAd.setPlatformInfo(adConfig.platform, adId);
                platformAd.setFallbackListener(this);
                platformAd.setWrapped(true);
                platformAd.setBidding(adConfig.bidding == 1);

                try {
                    if (adConfig.params != null) {
                        platformAd.setConfig(adConfig.params);
                    }
                } catch (Throwable t) {
                }
            }

        } else {
            // On a retry, the prior error goes straight to the listener, which is cast to
            // SjmAdListener to reach onSjmAdError. Without a prior error, a not-found error with
            // code 999999 goes through onSjmAdError.
            if (sjmAdError != null) {
                errorReported = true;
                ((SjmAdListener) listener).onSjmAdError(sjmAdError);
            } else {
                onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void show() {
        if (platformAd != null) {
            platformAd.show();
        }
    }

    @Override
    public void load() {
        if (platformAd != null) {
            platformAd.load();
        }
    }

    @Override
    public int getEcpm() {
        // Falls back to the inherited ecpm field when no platform ad exists.
        return platformAd != null ? platformAd.getEcpm() : ecpm;
    }

    @Override
    public int getRealEcpm() {
        if (platformAd != null) {
            return platformAd.getRealEcpm();
        }
        // With no platform ad, the real eCPM is reported as 1 rather than 0.
        return 1;
    }

    public final void retryNextPlatform(String platform, String id, SjmAdError error) {
        // Looks up an alternative config, passing the set of failed platforms and the failing id.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(adId, adType, mHashSet, id);
        loadAdPlatform(adConfig, error);

        // Loads only if this retry did not end in a reported error and an ad exists. Nothing is
        // shown here; showing stays a separate call by the caller.
        if(!errorReported && platformAd != null) {
            load();
        }
    }

    @Override
    public void onPlatformError(String platform, String id, SjmAdError error) {
        // Example: a "BD" failure with an empty set adds "BD" and retries. A later "BD" failure
        // finds it already in the set and goes to onSjmAdError.
        if (!mHashSet.contains(platform)) {
            mHashSet.add(platform);

            retryNextPlatform(platform, id, error);
        } else {
            //轮询过了
            onSjmAdError(error);
        }
    }

}
