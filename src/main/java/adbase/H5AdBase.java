package adbase;

import android.app.Activity;

import network.NetworkCallbacks;
import org.json.JSONObject;
import request.AdRequest2;
import request.AdRequester;

/**
 * An H5 game entry: it reports what happens to the game through the SDK's report path.
 */
public class H5AdBase {
    public void sendReport(Activity activity, AdRequest2 request) {
        new AdRequester(activity, new NetworkCallbacks.RequestCallback() {
            @Override
            public void onResult(JSONObject json, String error) {
            }
        }).send(request);
    }
}
