/*
 * Reports a rewarded video's life to the app. Load and reward carry an ad id, and onSjmAdTradeId
 * says whether a trade id is valid.
 */
package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a rewarded video ad.
 */
public interface SjmRewardVideoAdListener {
    void onSjmAdLoaded(String adId);

    void onSjmAdShow();

    void onSjmAdExpose();

    void onSjmAdClick();

    void onSjmAdClose();

    void onSjmAdReward(String adId, String extra);

    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShowError(SjmAdError error);

    void onSjmAdTradeId(String adId, String tradeId, boolean valid);
}
