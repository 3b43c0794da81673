package com.sjm.sjmsdk.core.DeviceId;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The ids the SDK sends for this device.
 */
public class SjmDeviceId {
    private static final String PREFS = "sjm_device";

    /**
     * The Android id, or the device UUID where the system gives none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android id falls back to the stored UUID.
        return TextUtils.isEmpty(androidId) ? getDeviceUUID(context) : androidId;
    }

    /**
     * A random UUID made on first use and kept in the app's preferences.
     */
    public static synchronized String getDeviceUUID(Context context) {
        // Synchronized so that two first calls in one process cannot make and store two different
        // UUIDs.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() writes in the background, but later reads in this process already see the
            // new value. Clearing app data makes a new UUID.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
