// Stand-in for the iFlytek (xfly) SDK's splash callbacks (the SDK's own names are obfuscated); the
// real SDK is not served here.
package callback;

public interface SplashCallback extends AdCallback {
    void onAdClick();

    void onAdSkip();

    void onAdShow();

    void onAdDismiss();
}
