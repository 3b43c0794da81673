package com.sjm.sjmsdk.adSdk.mtg;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

/**
 * Starts the Mintegral SDK with the config's app id and key.
 */
public class MBridgeSDKManager {
    private static final MBridgeSDKManager INSTANCE = new MBridgeSDKManager();

    public static MBridgeSDKManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId, String appKey) {
        return MBridgeSDK.init(context.getApplicationContext(), appId, appKey);
    }
}
