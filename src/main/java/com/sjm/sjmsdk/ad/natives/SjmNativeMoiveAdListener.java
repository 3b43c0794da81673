package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdListener;

/**
 * Callbacks of a native movie (patch) ad: loaded, shown, clicked, failed, and how it ended.
 */
public interface SjmNativeMoiveAdListener extends SjmAdListener {
    /**
     * The ad ends one of two ways: played through, or skipped below.
     */
    void onSjmAdVideoComplete();

    void onSjmAdSkipped();
}
