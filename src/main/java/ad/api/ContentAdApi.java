/*
 * Picks a content-feed ad from the position's "ContentAD" config and forwards load, setFetchDelay,
 * show and getFragment to it. Only the platform strings "ks" and "BMH" are supported, and nothing
 * here retries another platform after a failure.
 */
package ad.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import ad.contract.FragmentAdController;
import adapter.kuaishou.KsContentAd;
import adbase.ContentAdBase;
import bmh.BmhContentAd;
import request.DirectRequestUtil;

public class ContentAdApi extends ContentAdBase implements FragmentAdController {

    /**
     * Null when the config is missing or names an unsupported platform; every forwarding method
     * checks it first.
     */
    public ContentAdBase platformAd;

    public ContentAdApi(Activity activity, SjmContentAdListener sjmAdListener, String adId) {
        super(activity, sjmAdListener, adId);

        DirectRequestUtil directReqUitl = DirectRequestUtil.getInstance();
        // Registers the position id with the shared request helper before its config is read.
        directReqUitl.register(adId);

        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "ContentAD");
        // Any other platform name reports 999997 and leaves platformAd null, so load,
        // setFetchDelay and show do nothing.
        if (adConfig != null && adConfig.isValid()) {
            if (adConfig.platform.equals("ks")) {
                // Only initMode 1 initialises the SDK. Null params or a missing pm_appid makes
                // getString throw, which leaves appId empty and selects the init without an app
                // id.
                if (adConfig.initMode == 1) {
                    String appId = "";
                    try {
                        appId = adConfig.params.getString("pm_appid");
                    } catch (Throwable t) {
                    }
                    if (TextUtils.isEmpty(appId)) {
                        AdPlatformUtils.initKsPlatforms(activity.getApplicationContext());
                    } else {
                        AdPlatformUtils.initKsWithAppId(activity.getApplicationContext(), appId);
                    }
                }
                // The caller's listener is passed straight to the platform ad, which reports to it
                // directly.
                platformAd = new KsContentAd(activity, sjmAdListener, adConfig.platformAdId);
            } else if (adConfig.platform.equals("BMH")) {
                platformAd = new BmhContentAd(activity, sjmAdListener, adConfig.platformAdId);
            } else {
                notifyError(new SjmAdError(999997, "Platform not support..."));
            }
        } else {
            // A missing or invalid config reports code 999999 and leaves platformAd null.
            notifyError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void load() {
        if (platformAd != null) {
            platformAd.load();
        }
    }

    @Override
    public void setFetchDelay(int fetchDelay) {
        if (platformAd != null) {
            platformAd.setFetchDelay(fetchDelay);
        }
    }

    @Override
    public void show(int timeoutMs, FragmentManager fragmentManager) {
        if (platformAd != null) {
            platformAd.show(timeoutMs, fragmentManager);
        }
    }

    @Override
    public Fragment getFragment() {
        // Returns null when there is no platform ad, so callers must check it before adding the
        // fragment.
        return platformAd != null ? platformAd.getFragment() : null;
    }
}
