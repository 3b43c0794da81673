package com.sjm.sjmsdk.adSdk.ttt;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

/**
 * The app's context as the CSJ SDK sees it: it answers the package name that the network's
 * config gives ("pkg"), where one is set.
 */
public class SjmTTContext extends ContextWrapper {
    private static SjmTTContext instance;

    public String packageName;

    private SjmTTContext(Context base) {
        super(base);
    }

    /**
     * One instance for the process. Only the first call's context is used, and only its
     * application context, so no Activity is held.
     */
    public static synchronized SjmTTContext getInstance(Context context) {
        if (instance == null) {
            instance = new SjmTTContext(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String getPackageName() {
        // A null or empty packageName answers the app's real package name.
        return TextUtils.isEmpty(packageName) ? super.getPackageName() : packageName;
    }
}
