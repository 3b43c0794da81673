package com.sjm.sjmsdk.ad;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.InterstitialAdController;

/**
 * An interstitial for one placement: the app loads it, then shows it over its activity.
 */
public class SjmInterstitialAd {
    /**
     * Both fields are public, so replacing activity changes where a later showAd draws.
     */
    public Activity activity;
    public InterstitialAdController ad;

    public SjmInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener listener) {
        this.activity = activity;
        // ad stays null if the manager returns no controller, and then load and show do nothing.
        ad = SjmSdkManager.instance().createInterstitialAd(activity, posId, listener);
    }

    public void loadAd() {
        if (ad != null) {
            ad.load();
        }
    }

    public void showAd() {
        if (ad != null) {
            ad.showOn(activity);
        }
    }
}
