// Stand-in for the Klevin SDK's self-rendered ad request; the real SDK is not served here.
package com.tencent.klevin.ads.ad;

public class NativeAdRequest {
    public final long posId;
    public final int adCount;

    private NativeAdRequest(Builder builder) {
        posId = builder.posId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
