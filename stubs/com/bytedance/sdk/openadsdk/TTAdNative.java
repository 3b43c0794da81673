// Stand-in for the CSJ (Pangle) SDK's ad loader; the real SDK is not served here.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
