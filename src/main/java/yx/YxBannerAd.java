package yx;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import adbase.BannerAdBase;

/**
 * The "yx" platform, which the config can name but this SDK has no network for: a load reports
 * 999997, so a wrapping BannerAdApi goes on to the next platform.
 */
public class YxBannerAd extends BannerAdBase {
    public YxBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        super(activity, adId, listener);
    }

    public YxBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }

    @Override
    public void load() {
        // Reported from inside load, before it returns; no request is made.
        onSjmAdError(new SjmAdError(999997, "Platform not support yx"));
    }
}
