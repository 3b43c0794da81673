package adapter.toutiao;

import android.content.Context;

import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import adapter.sjm.TtSdkInitAdapter;

/**
 * Starts the CSJ SDK where the ad classes need it and SjmSdkManager.initSdk has not started it,
 * from the config's "TT" network. The package name and key that the ad classes pass are
 * placeholders of theirs, since the config names the app.
 */
public final class TtSdkInit {
    private TtSdkInit() {
    }

    public static boolean init(Context context, String packageName, String appKey) {
        // Returns true at once when the SDK is already started. Otherwise it returns the result of
        // a fresh init from the config's "TT" entry.
        return TtSdkInitAdapter.initialized
                || new TtSdkInitAdapter(context, SjmSdkConfig.instance().getNetworkConfig("TT")).init();
    }
}
