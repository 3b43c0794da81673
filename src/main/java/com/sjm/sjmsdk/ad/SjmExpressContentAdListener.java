package com.sjm.sjmsdk.ad;

/**
 * Callbacks of an express content page.
 */
public interface SjmExpressContentAdListener {
    /**
     * Only failures come back through this listener.
     */
    void onSjmAdError(SjmAdError error);
}
