package com.sjm.sjmdsp.adCore.model;

import java.io.Serializable;

/**
 * The app that a house ad promotes: its package, its deep link (schema), an app-store link and
 * the APK to download.
 */
public class SjmDspAdAction implements Serializable {
    public String package_name;
    public String schema;
    public String app_store;
    /**
     * AppDownloader names the downloaded file after the digest of this URL.
     */
    public String apk_url;
}
