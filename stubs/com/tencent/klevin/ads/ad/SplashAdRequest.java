// Stand-in for the Klevin SDK's splash request; the real SDK is not served here.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    public final long posId;
    public final int adCount;
    public final int timeOut;

    private SplashAdRequest(Builder builder) {
        posId = builder.posId;
        adCount = builder.adCount;
        timeOut = builder.timeOut;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;
        private int timeOut;

        public Builder setTimeOut(int millis) {
            timeOut = millis;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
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
