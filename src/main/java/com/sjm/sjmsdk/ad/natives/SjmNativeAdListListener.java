package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

import java.util.List;

/**
 * Callbacks of a self-rendered native ad list request.
 */
public interface SjmNativeAdListListener {
    /**
     * All ads of the request arrive in one call, each one wrapped.
     */
    void onSjmNativeAdLoaded(List<SjmNativeAdData> adList);

    void onSjmAdError(SjmAdError error);
}
