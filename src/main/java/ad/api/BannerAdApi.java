/*
 * Wraps one of several banner networks behind a single banner ad. The constructor registers the
 * position and fetches its config, and loadAdPlatform picks a concrete banner class by the
 * config's platform string, then sets its bid, state and fallback settings. load,
 * setRefreshInterval, getPrice and showIn forward to that platform ad, and do nothing (or return
 * 0) until one exists. When the platform ad fails, onPlatformError adds the platform name to
 * mHashSet, and retryNextPlatform fetches another config, builds the replacement, shows it in the
 * stored container and loads it. A second failure from a platform already in the set ends the
 * chain with an error.
 */
package ad.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import org.json.JSONObject;

import ad.bridge2.BannerExpressAd;
import ad.contract.BannerAdController;
import ad.windmill.WindmillBannerAd;
import adapter.kuaishou.KsBannerAd;
import adapter.toutiao.TtSdkInit;
import adbase.AdCallbacks;
import adbase.BannerAdBase;
import app.ad.sdk.GdtBannerAd;
import app.ad.sdk.GdtSdkInit;
import app.ads.BannerAd;
import app.sjm.mbridge.MtgBannerAd;
import ads.baidu.BaiduNativeFeedAd;
import house.HouseBannerAd;
import request.DirectRequestUtil;
import adbase.BaseRewardAd;
import yx.YxBannerAd;

public class BannerAdApi extends BannerAdBase implements BaseRewardAd.FallbackListener, BannerAdController {

    /**
     * The network ad that every call forwards to. It is null until a valid config with a
     * recognised platform string is loaded, and a successful retry replaces it.
     */
    public BannerAdBase platformAd;
    /**
     * Set once a retry finds no usable config and the caller's error has gone to the listener. It
     * stays true afterwards, so retryNextPlatform no longer calls load.
     */
    public boolean errorReported = false;
    /**
     * Names of platforms that have already failed. The set goes to the config lookup on retry and
     * is checked so that a platform failing twice ends the chain.
     */
    public HashSet<String> mHashSet;

    public BannerAdApi(Activity activity, String posId, SjmBannerAdListener sjmAdListener) {
        // Passes a null container, so the platform ad is built without one and showIn has to
        // supply it later.
        this(activity, posId, sjmAdListener, null);
    }

    public BannerAdApi(Activity activity, String posId, SjmBannerAdListener sjmAdListener,
                       ViewGroup adContainer) {
        super(activity, posId, sjmAdListener, adContainer);

        // The field has no initializer, so the set is created here, after the super constructor
        // has run.
        if (mHashSet == null) {
            mHashSet = new HashSet<>();
        }

        DirectRequestUtil directReqUitl = DirectRequestUtil.getInstance();
        // Registers the position with the shared request helper before its config is read.
        directReqUitl.register(posId);

        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(posId, adType);
        // No prior error is passed, so a missing config here reports a fresh not-found error
        // instead of forwarding one.
        loadAdPlatform(adConfig, null);
    }

    /**
     * 加载广告平台
     */
    public final void loadAdPlatform(SjmSdkConfig.AdConfig adConfig, SjmAdError sjmAdError) {
        // Only a non-null config that passes isValid builds an ad. The platform string is matched
        // exactly and case-sensitively, so "gdt" and "GDT2" are separate branches that build the
        // same class. A valid config with an unmatched string creates no new ad.
        if (adConfig != null && adConfig.isValid()) {
            if (adConfig.platform.equals("gdt")) {
                // SDK setup runs before the ad object is created, every time a load goes through
                // this branch.
                GdtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                // If a container was set earlier, by the constructor or by showIn, the ad is built
                // with it; otherwise it gets one when showIn is called.
                if (container != null) {
                    platformAd = new GdtBannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new GdtBannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("GDT2")) {
                GdtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                if (container != null) {
                    platformAd = new GdtBannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new GdtBannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("ks")) {
                // Only initMode 1 initialises the SDK here. If params is null or lacks pm_appid,
                // getString throws, the throwable is swallowed and appId stays empty, so the init
                // without an app id runs. With params {"pm_appid":"123"}, initKsWithAppId gets
                // "123" instead.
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
                if (container != null) {
                    platformAd = new KsBannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new KsBannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("csjbd")) {
                // "csjbd" builds the same BannerExpressAd as "TT" but skips TtSdkInit.
                if (container != null) {
                    platformAd = new BannerExpressAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new BannerExpressAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("TT")) {
                TtSdkInit.init(getActivity(), "com.example.app", "YOUR_SECRET_KEY");
                if (container != null) {
                    platformAd = new BannerExpressAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new BannerExpressAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("yx")) {
                if (container != null) {
                    platformAd = new YxBannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new YxBannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("Sjm")) {
                // load_type defaults to 0 when params is null, the key is missing or the value is
                // not an int, because getInt throws and the exception is ignored.
                int type = 0;
                try {
                    JSONObject jsonObject = adConfig.params;
                    if (jsonObject != null) {
                        type = jsonObject.getInt("load_type");
                    }
                } catch (Exception e) {
                }
                if (container != null) {
                    platformAd = new HouseBannerAd(getActivity(), adConfig.platformAdId, listener, container, type);
                } else {
                    platformAd = new HouseBannerAd(getActivity(), adConfig.platformAdId, listener, type);
                }
            } else if (adConfig.platform.equals("BD")) {
                if (container != null) {
                    platformAd = new BaiduNativeFeedAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new BaiduNativeFeedAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("sigbd")) {
                if (container != null) {
                    platformAd = new WindmillBannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new WindmillBannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("xfly")) {
                if (container != null) {
                    platformAd = new BannerAd(getActivity(), adConfig.platformAdId, listener, container);
                } else {
                    platformAd = new BannerAd(getActivity(), adConfig.platformAdId, listener);
                }
            } else if (adConfig.platform.equals("MTG")) {
                // optString returns an empty string for a missing key, and null params also leave
                // unitID empty, so the MTG ad never gets a null unit id.
                String unitID = "";
                try {
                    if (adConfig.params != null) {
                        unitID = adConfig.params.optString("unitID");
                    }
                } catch (Exception e) {
                }

                if (container == null) {
                    platformAd = new MtgBannerAd(getActivity(), adConfig.platformAdId, unitID, listener);
                } else {
                    platformAd = new MtgBannerAd(getActivity(), adConfig.platformAdId, unitID, listener, container);
                }
            }


            //给广告平台设置参数
            if (platformAd != null && AdCallbacks.class.isAssignableFrom(platformAd.getClass())) {
                ((AdCallbacks) platformAd).applyConfig(adConfig.params);
            }

            // Applies the shared settings: bid type, the platform name with this position's id,
            // and state. This object becomes the fallback listener, so failures come back to
            // onPlatformError. Bidding is on only when the config value is exactly 1, so 0 or 2
            // both mean off.
            if (platformAd != null) {
                platformAd.setBidType(adConfig.bidType);
                platformAd.setPlatformInfo(adConfig.platform, adId);
                platformAd.setState(adConfig.state);
                platformAd.setFallbackListener(this);
                platformAd.setWrapped(true);
                platformAd.setBidding(adConfig.bidding == 1);

                // An exception from setConfig is swallowed, which leaves the ad with the settings
                // applied above.
                try {
                    if (adConfig.params != null) {
                        platformAd.setConfig(adConfig.params);
                    }
                } catch (Throwable t) {
                }
            }

        } else {
            // On a retry, the caller's error goes straight to the listener and errorReported is
            // set, so retryNextPlatform skips load. On the first load, a not-found error with code
            // 999999 goes through onSjmAdError instead.
            if (sjmAdError != null) {
                errorReported = true;
                listener.onSjmAdError(sjmAdError);
            } else {
                onSjmAdError(new SjmAdError(999999, "未找到广告位"));
            }
        }
    }

    @Override
    public void load() {
        // Does nothing when no platform ad was created.
        if (platformAd != null) {
            platformAd.load();
        }
    }

    @Override
    public void setRefreshInterval(int sec) {
        // Only forwarded. Without a platform ad the interval is dropped, not stored for a later
        // one.
        if (platformAd != null) {
            platformAd.setRefreshInterval(sec);
        }
    }

    /**
     * The price of the network banner now in use.
     */
    @Override
    public int getPrice() {
        // Returns 0 when no platform ad exists.
        return platformAd != null ? platformAd.getPrice() : 0;
    }

    /**
     * 展示banner广告
     *
     * @param container 承载广告的容器
     */
    @Override
    public void showIn(ViewGroup container) {
        // The container is kept even when no ad exists yet, so a retry can rebuild the ad with it
        // and show it there.
        this.container = container;
        if (platformAd != null) {
            platformAd.showIn(container);
        }
    }

    public final void retryNextPlatform(String platform, String id, SjmAdError error) {
        // Looks up another config for this position, passing the set of failed platforms and the
        // failing id.
        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfigLunXun(adId, adType, mHashSet, id);
        loadAdPlatform(adConfig, error);

        // Shows before loading, so the replacement is attached to the container from the
        // constructor or from the last showIn call.
        showIn(container);
        // errorReported is true once a retry found no config and the error was reported, so
        // nothing is loaded in that case.
        if(!errorReported) {
            load();
        }
    }

    /**
     * 广告错误， 准备尝试调取下一个广告
     *
     * @param platform ， 本次请求的广告平台
     * @param id       ，本次请求的广告id
     * @param error    ，本次请求出现的错误
     */
    @Override
    public void onPlatformError(String platform, String id, SjmAdError error) {
        // Example: the first failure from "ks" adds "ks" to the set and retries. If a later ad
        // with platform "ks" also fails, the set already holds it, and the error goes to
        // onSjmAdError, which ends the chain.
        if (!mHashSet.contains(platform)) {
            mHashSet.add(platform);

            retryNextPlatform(platform, id, error);
        } else {
            //轮询过了
            onSjmAdError(error);
        }
    }
}
