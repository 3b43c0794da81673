// Stand-in for the Kuaishou SDK's ad image; the real SDK is not served here. The URL is what an ad
// server would fill: empty unless a test sets it.
package com.kwad.sdk.api;

import android.text.TextUtils;

public class KsImage {
    public String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
