/*
 * Wraps a task ad that supports a single platform, "dw". The constructor registers the position,
 * reads its "DuoWanAD" config and builds a DuoWanAd when the platform matches. Each reporting
 * method then forwards to the platform ad when one exists. Most of them run the base class's own
 * reporting first, so an event is recorded by both the wrapper and the platform ad.
 */
package ad.api;

import android.app.Activity;
import android.content.Context;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;

import ad.contract.AdEventReporter;
import duowan.DuoWanAd;
import duowan.DuoWanAdBase;
import request.DirectRequestUtil;

public class DuoWanAdApi extends DuoWanAdBase implements AdEventReporter {

    /**
     * Set in the constructor after the super call, from the same id that the base class receives.
     */
    public String adId;
    public boolean loaded;
    public DuoWanAdBase platformAd;
    public HashSet<String> mHashSet;

    public DuoWanAdApi(Activity activity, SjmDwTaskListener taskListener, String adId) {
        super(activity, taskListener, adId);

        if (mHashSet == null) {
            mHashSet = new HashSet<>();
        }

        this.adId = adId;
        this.loaded = false;

        DirectRequestUtil directReqUitl = DirectRequestUtil.getInstance();
        directReqUitl.register(adId);

        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "DuoWanAD");
        loadAdPlatform(adConfig);
    }

    public final void loadAdPlatform(SjmSdkConfig.AdConfig adConfig) {
        //先生成
        if (adConfig != null && adConfig.isValid()) {
            // The constant is compared first, so a null platform string does not throw.
            if ("dw".equals(adConfig.platform)) {
                platformAd = new DuoWanAd(getActivity(), adConfig.platformAdId, taskListener);
            }

            //设置
            if (platformAd != null) {
                // Uses the inherited placementId, not this class's adId field.
                platformAd.setPlatformInfo(adConfig.platform, placementId);
                platformAd.setWrapped(true);
            } else {
                // A valid config for any platform other than "dw" reports code 999997 and creates
                // no ad, so every report below reaches only the base class.
                notifyError(new SjmAdError(999997, "Platform not support..."));
            }

        } else {
            // A missing or invalid config reports code 999999.
            notifyError(new SjmAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void reportEvent(String value) {
        // The base class reports first and the platform ad second, so the event is sent at both
        // levels.
        super.reportEvent(value);
        if (platformAd != null) {
            platformAd.reportEvent(value);
        }
    }

    @Override
    public void reportError(String value) {
        super.reportError(value);
        if (platformAd != null) {
            platformAd.reportError(value);
        }
    }

    @Override
    public void reportEventWithCount(String value, int count) {
        // Does not call super, so only the platform ad receives counted events. Without a platform
        // ad the call is dropped.
        if (platformAd != null) {
            platformAd.reportEventWithCount(value, count);
        }
    }

    @Override
    public void reportErrorWithCode(String value, int count) {
        super.reportErrorWithCode(value, count);
        if (platformAd != null) {
            platformAd.reportErrorWithCode(value, count);
        }
    }

    @Override
    public void reportWithExtra(Context context, String value, String extra) {
        // Also skips super, so extra-data reports reach only the platform ad.
        if (platformAd != null) {
            platformAd.reportWithExtra(context, value, extra);
        }
    }

    @Override
    public void reportBidResult(String bidStatus, String bidInfo, int price, int mBidFailReason, String adType) {
        super.reportBidResult(bidStatus, bidInfo, price, mBidFailReason, adType);
        if (platformAd != null) {
            platformAd.reportBidResult(bidStatus, bidInfo, price, mBidFailReason, adType);
        }
    }

    @Override
    public void reportWithContext(Context context, String value) {
        super.reportWithContext(context, value);
        if (platformAd != null) {
            platformAd.reportWithContext(context, value);
        }
    }

    @Override
    public void reportStatus(int value) {
        super.reportStatus(value);
        if (platformAd != null) {
            platformAd.reportStatus(value);
        }
    }

}
