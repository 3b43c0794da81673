// Stand-in for the Klevin SDK's init config; the real SDK is not served here.
package com.tencent.klevin;

/**
 * Keeps the app id and controller; debugMode drops the flag that the SDK's builder stores.
 */
public class KlevinConfig {
    public final String appId;
    public final KlevinCustomController customController;

    private KlevinConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private KlevinCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debug) {
            return this;
        }

        public Builder customController(KlevinCustomController customController) {
            this.customController = customController;
            return this;
        }

        public KlevinConfig build() {
            return new KlevinConfig(this);
        }
    }
}
