package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a full-screen video ad.
 */
public interface SjmFullScreenVideoAdListener extends SjmAdListener {
    /**
     * Adds close, cache and completion callbacks to the shared four.
     */
    void onSjmAdClosed();

    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();
}
