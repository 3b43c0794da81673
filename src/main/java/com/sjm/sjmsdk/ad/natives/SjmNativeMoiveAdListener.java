package com.sjm.sjmsdk.ad.natives;

/**
 * Callbacks of a native movie (patch) ad.
 */
public interface SjmNativeMoiveAdListener {
}
