package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a short-drama tube page.
 */
public interface SjmTubeAdListener {
    /**
     * Errors are the only event a tube page reports to this listener.
     */
    void onSjmAdError(SjmAdError error);
}
