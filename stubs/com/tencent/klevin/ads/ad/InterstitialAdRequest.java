// Stand-in for the Klevin SDK's interstitial request; the real SDK is not served here.
package com.tencent.klevin.ads.ad;

/**
 * Holds the position id and the ad count, which defaults to 1, from its builder.
 */
public class InterstitialAdRequest {
    public final long posId;
    public final int adCount;

    private InterstitialAdRequest(Builder builder) {
        posId = builder.posId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public InterstitialAdRequest build() {
            return new InterstitialAdRequest(this);
        }
    }
}
