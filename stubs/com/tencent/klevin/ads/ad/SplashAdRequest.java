// Stand-in for the Klevin SDK's splash request; the real SDK is not served here.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    public final long posId;

    private SplashAdRequest(Builder builder) {
        posId = builder.posId;
    }

    public static class Builder {
        private long posId;

        public Builder setTimeOut(int millis) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
