/*
 * Holds SDK-wide values with fixed defaults; init keeps the context and reads the saved token into
 * cachedToken, and setToken, which needs init to have set the context, stores a new token in
 * memory and in preferences.
 */
package app.prefs;

import android.content.Context;

public class SdkConfig {
    public static Context context;
    public static String deviceId = "00000000";
    public static String sdkVersion = "0.0.0";
    public static String channelId = "111";
    public static String appVersion = "0.0.0";
    public static String token = null;
    public static String cachedToken = "";//token 提前缓存

    public static void init(Context context) {
        SdkConfig.context = context;
        //提前缓存token
        SdkConfig.cachedToken = PreferenceStore.getStoredString(context,"token");
    }

    public static void setToken(String token){
        SdkConfig.token = token;
        PreferenceStore.putStoredString(context,"token", token);
    }
}
