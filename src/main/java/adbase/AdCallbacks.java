package adbase;

import org.json.JSONObject;

/**
 * A network ad that reads its own settings from the placement's config params.
 */
public interface AdCallbacks {
    /**
     * Called with the placement's params; the implementation keeps what it needs.
     */
    void applyConfig(JSONObject params);
}
