package app.ad.sdk;

import com.qq.e.ads.cfg.VideoOption;

/**
 * The video settings that the GDT ads share: autoplay on any network, sound on the detail page, and
 * videos of 10 to 30 seconds.
 */
public final class AdConfig {
    /**
     * These are public and mutable, so a change reaches only ads configured after it.
     */
    public static int minVideoDuration = 10;
    public static int maxVideoDuration = 30;

    private AdConfig() {
    }

    public static VideoOption createVideoOption(boolean muted) {
        // The detail page is never muted, whatever muted is. Autoplay policy 1 is fixed for every
        // caller.
        return new VideoOption.Builder().setAutoPlayMuted(muted).setAutoPlayPolicy(1).setDetailPageMuted(false).build();
    }
}
