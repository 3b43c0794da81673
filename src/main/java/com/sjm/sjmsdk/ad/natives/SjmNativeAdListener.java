package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Callbacks of a self-rendered native ad request.
 */
public interface SjmNativeAdListener {
    /**
     * One wrapped ad per successful request; failures come to onSjmAdError.
     */
    void onSjmNativeAdLoaded(SjmNativeAdData adData);

    void onSjmAdError(SjmAdError error);
}
