// Stand-in for the Baidu SDK's privacy settings; the real SDK is not served here.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    public static boolean limitPersonalAds;
    public static boolean readDeviceId = true;
    public static boolean appList = true;
    public static boolean location = true;
    public static boolean storage = true;

    private MobadsPermissionSettings() {
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }
}
