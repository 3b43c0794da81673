// Stand-in for the Windmill SDK's splash request; the real SDK is not served here.
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    public final String placementId;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
    }
}
