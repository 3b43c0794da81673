package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a novel content page.
 */
public interface SjmNovelContentAdListener {
    /**
     * This listener stands alone and does not extend SjmAdListener.
     */
    void onSjmAdShow();

    void onSjmAdClicked();

    /** The time in milliseconds the user spent reading. */
    void onSjmAdReadTime(long time);

    void onSjmAdError(SjmAdError error);
}
