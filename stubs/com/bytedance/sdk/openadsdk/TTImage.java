// Stand-in for the CSJ (Pangle) SDK's ad image; the real SDK is not served here. The URL is what an
// ad server would fill: empty unless a test sets it.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }
}
