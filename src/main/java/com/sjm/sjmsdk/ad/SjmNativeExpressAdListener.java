package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a native express ad (one rendered view).
 */
public interface SjmNativeExpressAdListener extends SjmAdListener {
    /**
     * Adds a close callback to the shared four.
     */
    void onSjmAdClosed();
}
