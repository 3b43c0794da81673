package com.sjm.sjmsdk.adSdk.ks;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

/**
 * The app's context as the Kuaishou SDK sees it: it answers the package name that the network's
 * config gives ("pkg"), where one is set.
 */
public class SjmKsContext extends ContextWrapper {
    private static SjmKsContext instance;

    public String packageName;

    private SjmKsContext(Context base) {
        super(base);
    }

    /**
     * One instance for the process. Only the first call's context is used, and only its
     * application context, so no Activity is held.
     */
    public static synchronized SjmKsContext getInstance(Context context) {
        if (instance == null) {
            instance = new SjmKsContext(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public String getPackageName() {
        // A null or empty packageName answers the app's real package name.
        return TextUtils.isEmpty(packageName) ? super.getPackageName() : packageName;
    }
}
