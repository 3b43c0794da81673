package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Clicks, shows and errors of a bound self-rendered native ad.
 */
public interface SjmNativeAdEventListener {
    void onSjmAdShown();

    void onSjmAdClicked();

    /**
     * The call carries no value of its own.
     */
    void onSjmAdStatusChanged();

    void onSjmAdError(SjmAdError error);
}
