// Stand-in for the CSJ (Pangle) SDK's ad manager; the real SDK is not served here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
        };
    }
}
