// Stand-in for the Beizi SDK's native express listener; the real SDK is not served here.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdClick();

    void onAdClosed(View view);

    void onAdFailed(int code);

    void onAdLoaded(View view);

    void onAdClosed();

    void onAdShown();

    void onError(int code, int extra, String message);

    void onReady();
}
