package adapter.toutiao;

import android.content.Context;

import adapter.sjm.TtSdkInitAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the CSJ SDK where the ad classes need it and SjmSdkManager.initSdk has not started it.
 */
public final class TtSdkInit {
    private TtSdkInit() {
    }

    public static boolean init(Context context, String appId, String appName) {
        if (TtSdkInitAdapter.initialized) {
            return true;
        }
        try {
            return new TtSdkInitAdapter(context, new JSONObject().put("appId", appId).put("appName", appName)).init();
        } catch (JSONException e) {
            return false;
        }
    }
}
