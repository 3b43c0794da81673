// Stand-in for the Mintegral SDK's native advanced ad listener; the real SDK is not served here.
package com.mbridge.msdk.out;

public interface NativeAdvancedAdListener {
    void closeFullScreen(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void onLoadSuccessed(MBridgeIds ids);

    void onLeaveApp(MBridgeIds ids);

    void onClose(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String message);
}
