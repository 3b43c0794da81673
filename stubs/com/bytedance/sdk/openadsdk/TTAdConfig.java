// Stand-in for the CSJ (Pangle) SDK's init config; the real SDK is not served here.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the CSJ TTAdConfig, this stub keeps only the app id, app name, data, notify flag and
 * custom controller, and drops the title bar theme, multi-process, direct-download network types
 * and debug.
 */
public class TTAdConfig {
    public final String appId;
    public final String appName;
    public final String data;
    public final boolean allowShowNotify;
    public final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        data = builder.data;
        allowShowNotify = builder.allowShowNotify;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String data;
        private boolean allowShowNotify;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
