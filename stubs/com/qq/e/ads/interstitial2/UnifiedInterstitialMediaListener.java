// Stand-in for the GDT SDK's interstitial video listener; the real SDK is not served here.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();
}
