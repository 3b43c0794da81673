/*
 * Passed with the media view to SjmNativeAdData.bindMediaView. onSjmVideoLoaded carries the
 * video's duration, and onSjmVideoError carries an SjmAdError.
 */
package com.sjm.sjmsdk.ad.natives;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * The video events of a self-rendered native ad.
 */
public interface SjmNativeAdMediaListener {
    void onSjmVideoInit();

    void onSjmVideoLoading();

    void onSjmVideoLoaded(int duration);

    void onSjmVideoReady();

    void onSjmVideoStart();

    void onSjmVideoPause();

    void onSjmVideoResume();

    void onSjmVideoStop();

    void onSjmVideoCompleted();

    void onSjmVideoClicked();

    void onSjmVideoError(SjmAdError error);
}
