// Stand-in for the CSJ (Pangle) SDK's location answer; the real SDK is not served here.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
