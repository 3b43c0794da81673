// Stand-in for the Klevin SDK's ad image; the real SDK is not served here. The URL is what an ad
// server would fill: empty unless a test sets it.
package com.tencent.klevin.ads.ad;

public class NativeImage {
    public String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }
}
