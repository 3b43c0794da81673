package app.ad.sdk;

/**
 * Names the tag that the network init adapters log under.
 */
public final class SdkTagSource {
    /**
     * Holds nothing and is never instantiated.
     */
    private SdkTagSource() {
    }
}
