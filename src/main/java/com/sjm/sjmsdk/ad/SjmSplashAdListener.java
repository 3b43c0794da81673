package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a splash ad.
 */
public interface SjmSplashAdListener extends SjmAdListener {
    void onSjmAdTickOver();

    void onSjmAdDismissed();

    /**
     * Sent when no ad arrives within the seconds given to SjmSplashAd.
     */
    void onSjmAdLoadTimeOut();
}
