// Stand-in for the Kuaishou SDK's video play settings; the real SDK is not served here.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public boolean videoSoundEnable = true;
    public boolean showLandscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
