package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a news page.
 */
public interface SjmNewsListener {
    /**
     * Only failures come back through this listener.
     */
    void onSjmAdError(SjmAdError error);
}
