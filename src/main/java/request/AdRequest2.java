/*
 * Callers fill the public report fields directly; toJson builds the posted body.
 */
package request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event report about a placement, posted to the server as JSON by AdRequester.
 */
public class AdRequest2 {
    public String appId;
    public String adId;
    public String category;
    public String platform;
    public String sessionId;
    public String sessionKey;
    public String event;
    public String data;

    public void setEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    /**
     * Each field goes in under its own name; org.json's put with a null value removes the key, so
     * unset fields are left out rather than sent as null.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("appId", appId).put("adId", adId).put("category", category)
                .put("platform", platform).put("sessionId", sessionId).put("sessionKey", sessionKey)
                .put("event", event).put("data", data);
    }
}
