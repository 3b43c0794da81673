// Stand-in for the Baidu SDK's init config; the real SDK is not served here. init keeps the started
// config and fails on an empty app id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {
    public static BDAdConfig started;

    public final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        if (TextUtils.isEmpty(appsid)) {
            throw new IllegalArgumentException("appsid is empty");
        }
        started = this;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
