// Stand-in for the Windmill SDK's shown-ad info; the real SDK is not served here. The eCPM is what
// an ad server would fill: empty unless a test sets it.
package com.windmill.sdk.models;

public class AdInfo {
    public String eCPM = "";

    public String geteCPM() {
        return eCPM;
    }
}
