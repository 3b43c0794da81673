package com.sjm.sjmsdk.ad.natives;

/**
 * Callbacks of a self-rendered native ad request.
 */
public interface SjmNativeAdListener {
}
