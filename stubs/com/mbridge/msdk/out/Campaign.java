// Stand-in for the Mintegral SDK's loaded native ad; the real SDK is not served here. Its texts,
// images and type are what an ad server would fill: empty or 0 unless a test sets them.
package com.mbridge.msdk.out;

public class Campaign {
    public String appName = "";
    public String appDesc = "";
    public String iconUrl = "";
    public String imageUrl = "";
    public int type;

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }
}
