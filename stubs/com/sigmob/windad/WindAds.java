// Stand-in for the Sigmob SDK's entry point; the real SDK is not served here. It keeps what it was
// given (its ads show over the context it was started with); it starts only with a non-empty app id.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    public boolean personalizedAdvertisingOn = true;
    public WindAdOptions options;
    public boolean started;
    public Context context;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.context = context;
        this.options = options;
        started = !TextUtils.isEmpty(options.appId);
        return started;
    }
}
