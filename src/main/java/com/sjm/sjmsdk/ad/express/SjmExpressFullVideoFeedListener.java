package com.sjm.sjmsdk.ad.express;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Callbacks of a full-screen video feed ad.
 */
public interface SjmExpressFullVideoFeedListener {
    void onAdShow();

    /**
     * Exposure has its own callback, separate from onAdShow above.
     */
    void onADExposed();

    void onADClicked();

    void onSjmAdError(SjmAdError error);
}
