// Stand-in for the Kuaishou SDK's lost-auction report; the real SDK is not served here.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public void setWinEcpm(int winEcpm) {
    }

    public void setAdnType(int adnType) {
    }

    public void setAdnName(String adnName) {
    }
}
