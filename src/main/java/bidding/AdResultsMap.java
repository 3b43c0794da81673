package bidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The answers of an auction's bidders, keyed by their platform ad id: the eCPM and the ad of each
 * that loaded, and the keys of those that failed. Bidders may answer on any thread.
 */
public class AdResultsMap {
    /**
     * Linked, so getEcpmMap keeps the order in which bidders succeeded. A key added again keeps
     * its first place but takes the newer eCPM and ad.
     */
    private final Map<String, Integer> ecpmMap = new LinkedHashMap<>();
    private final Map<String, Object> adMap = new HashMap<>();
    private final Set<String> errorKeys = new HashSet<>();

    public synchronized void addSuccessAd(String key, int ecpm, Object ad) {
        ecpmMap.put(key, ecpm);
        adMap.put(key, ad);
    }

    /**
     * Nothing here removes a key, so one key can be in both the error set and the success maps.
     */
    public synchronized void addErrorAd(String key) {
        errorKeys.add(key);
    }

    public synchronized int getSuccessAdsCount() {
        return ecpmMap.size();
    }

    public synchronized int getErrorAdsCount() {
        return errorKeys.size();
    }

    public synchronized boolean hasSuccessAds() {
        return !ecpmMap.isEmpty();
    }

    /**
     * A copy taken under the lock, so callers can iterate it while bidders are still answering.
     */
    public synchronized Map<String, Integer> getEcpmMap() {
        return new LinkedHashMap<>(ecpmMap);
    }

    public synchronized Map<String, Object> getAdMap() {
        return new HashMap<>(adMap);
    }
}
