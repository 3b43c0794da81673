package com.sjm.sjmdsp.core.utils;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.prefs.SdkConfig;

/**
 * Shares downloaded APKs with the package installer (paths in res/xml/sjm_dsp_file_paths.xml).
 */
public class SjmDspFileProvider extends FileProvider {
    public static Uri getFileUri(File file) {
        // The authority is the app's package name plus ".sjmdsp.fileprovider", and it must match
        // the provider's manifest entry.
        return getUriForFile(SdkConfig.context, SdkConfig.context.getPackageName() + ".sjmdsp.fileprovider", file);
    }
}
