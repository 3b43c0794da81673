// Stand-in for the Kuaishou SDK's init config; the real SDK is not served here.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final KsCustomController customController;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private KsCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This stub ignores both this flag and the one passed to debug, whereas the Kuaishou SDK's
         * builder keeps them in the built config.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController customController) {
            this.customController = customController;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
