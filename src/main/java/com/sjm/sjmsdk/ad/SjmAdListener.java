package com.sjm.sjmsdk.ad;

/**
 * What every ad reports to the app: loaded, shown, clicked, failed.
 */
public interface SjmAdListener {
    /**
     * The four callbacks shared by the listeners that extend this; those add a close callback of
     * their own.
     */
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdError(SjmAdError error);
}
