package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a novel content page.
 */
public interface SjmNovelContentAdListener {
}
