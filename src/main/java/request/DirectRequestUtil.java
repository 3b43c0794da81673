package request;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the placements that the app has requested ads for.
 */
public class DirectRequestUtil {
    private static final DirectRequestUtil INSTANCE = new DirectRequestUtil();

    /**
     * Synchronized so placements can be registered from any thread; a repeated id is kept once.
     */
    private final Set<String> adIds = Collections.synchronizedSet(new HashSet<String>());

    public static DirectRequestUtil getInstance() {
        return INSTANCE;
    }

    public void register(String adId) {
        adIds.add(adId);
    }
}
