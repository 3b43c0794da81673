package com.sjm.sjmsdk.ad;

import java.util.List;

/**
 * Receives the views of a native express list ad.
 */
public interface SjmNativeExpressAdListListener {
    void onSjmNativeExpressAd(List<? extends SjmNativeAd> ads);
}
