package com.sjm.sjmsdk.adSdk.mtg;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Starts the Mintegral SDK with the config's app id and key, and hands out its reward video handlers.
 */
public class MBridgeSDKManager {
    private static final MBridgeSDKManager INSTANCE = new MBridgeSDKManager();

    public static MBridgeSDKManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId, String appKey) {
        // Takes the application context, so no Activity is passed to the SDK; the SDK's result is
        // returned as is.
        return MBridgeSDK.init(context.getApplicationContext(), appId, appKey);
    }

    public MBRewardVideoHandler getRewardVideoHandler(Context context, String placementId, String unitId) {
        // A new handler on each call, on the context exactly as given.
        return new MBRewardVideoHandler(context, placementId, unitId);
    }
}
