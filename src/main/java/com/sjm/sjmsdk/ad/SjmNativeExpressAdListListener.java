package com.sjm.sjmsdk.ad;

import java.util.List;

/**
 * Receives the views of a native express list ad, and what the list reports: loaded, an item
 * shown, clicked or closed, failed.
 */
public interface SjmNativeExpressAdListListener extends SjmAdListener {
    /**
     * The list's views are handed over in one call.
     */
    void onSjmNativeExpressAd(List<? extends SjmNativeAd> ads);

    /**
     * Adds a close callback to the shared four.
     */
    void onSjmAdClosed();
}
