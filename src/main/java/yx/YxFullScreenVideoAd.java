package yx;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import adbase.FullScreenVideoAdBase;

/**
 * The "yx" platform, which the config can name but this SDK has no network for: a load reports
 * 999997, so a wrapping FullScreenVideoAdApi goes on to the next platform.
 */
public class YxFullScreenVideoAd extends FullScreenVideoAdBase {
    public YxFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void load() {
        // Reported from inside load, before it returns; no request is made.
        onSjmAdError(new SjmAdError(999997, "Platform not support yx"));
    }
}
