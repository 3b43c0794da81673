package com.sjm.sjmsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.SplashController;

/**
 * A splash for one placement: it loads and shows in the app's container, and reports a load time-out
 * after the given seconds.
 */
public class SjmSplashAd {
    public SplashController ad;

    /**
     * The timeout is in seconds, as the class comment says.
     */
    public SjmSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        ad = SjmSdkManager.instance().createSplashAd(activity, posId, timeout, listener);
    }

    public void fetchAndShowIn(ViewGroup container) {
        // With a null controller this call does nothing and sends the listener no callback.
        if (ad != null) {
            ad.loadAndShow(container);
        }
    }
}
