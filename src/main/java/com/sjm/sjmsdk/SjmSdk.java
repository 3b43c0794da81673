package com.sjm.sjmsdk;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * The SDK's start-up types.
 */
public class SjmSdk {
    /**
     * Told once whether the SDK has started.
     */
    public interface SjmSdkInitListener {
        /**
         * initSdk calls exactly one of these two, on the main thread.
         */
        void onSjmSdkInitSuccess();

        void onSjmSdkInitError(SjmAdError error);
    }
}
