// Stand-in for the Windmill SDK's native ad request; the real SDK is not served here.
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {
    public final String placementId;
    public final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }
}
