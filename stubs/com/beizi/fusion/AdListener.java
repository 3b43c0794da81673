// Stand-in for the Beizi SDK's splash listener; the real SDK is not served here.
package com.beizi.fusion;

public interface AdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code);

    void onAdLoaded();

    void onAdShown();

    void onAdTick(long millisUntilFinished);

    void onError(int code, int extra, String message);
}
