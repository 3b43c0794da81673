package com.sjm.sjmsdk;

/**
 * Callbacks of an H5 game page.
 */
public interface SjmH5ContentListener {
}
