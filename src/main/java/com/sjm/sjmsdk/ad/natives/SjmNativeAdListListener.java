package com.sjm.sjmsdk.ad.natives;

/**
 * Callbacks of a self-rendered native ad list request.
 */
public interface SjmNativeAdListListener {
}
