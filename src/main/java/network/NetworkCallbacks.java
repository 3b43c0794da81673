package network;

import org.json.JSONObject;

/**
 * Callbacks of the SDK's requests to its server.
 */
public interface NetworkCallbacks {
    /**
     * Gets the server's JSON answer, or null and the reason when the request failed.
     */
    interface RequestCallback {
        /**
         * AdRequester calls this on the main thread, with json null whenever error is set.
         */
        void onResult(JSONObject json, String error);
    }
}
