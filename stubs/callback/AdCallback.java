// Stand-in for the iFlytek (xfly) SDK's ad callbacks (the SDK's own names are obfuscated); the real
// SDK is not served here.
package callback;

import com.shu.priory.config.AdError;

public interface AdCallback {
    void onAdLoaded(Object ad);

    void onAdError(AdError error);

    void onConfirm();

    void onCancel();

    void onRelease();
}
