package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a content page.
 */
public interface SjmContentAdListener {
    /**
     * Only failures come back through this listener.
     */
    void onSjmAdError(SjmAdError error);
}
