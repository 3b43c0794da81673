package com.sjm.sjmsdk.ad;

/**
 * Callbacks of an interstitial ad.
 */
public interface SjmInterstitialAdListener extends SjmAdListener {
    /**
     * Adds a close callback to the shared four.
     */
    void onSjmAdClosed();
}
