package bidding;

/**
 * Hears whether one bidder of an auction loaded or failed; the bidder itself is passed back.
 */
public interface AdapterCallback {
    /**
     * The argument is the bidder itself, not the ad it loaded. onAdError passes the bidder that
     * failed.
     */
    void onAdLoaded(Object ad);

    void onAdError(Object ad);
}
