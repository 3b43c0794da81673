// Stand-in for the Klevin SDK's reward video request; the real SDK is not served here.
package com.tencent.klevin.ads.ad;

/**
 * Keeps the position id and count; autoMute and setRewardTime drop values that the SDK's builder
 * keeps.
 */
public class RewardAdRequest {
    public final long posId;
    public final int adCount;

    private RewardAdRequest(Builder builder) {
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

        public Builder autoMute(boolean autoMute) {
            return this;
        }

        public Builder setRewardTime(int seconds) {
            return this;
        }

        public RewardAdRequest build() {
            return new RewardAdRequest(this);
        }
    }
}
