package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a banner ad.
 */
public interface SjmBannerAdListener extends SjmAdListener {
    /**
     * Adds a close callback to the shared four.
     */
    void onSjmAdClosed();
}
