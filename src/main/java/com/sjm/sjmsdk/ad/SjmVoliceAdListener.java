/*
 * Reports a voice ad's life to the app. onGetRewardInfo asks the app for a float reward for a
 * count and task type.
 */
package com.sjm.sjmsdk.ad;

/**
 * Callbacks of a voice ad.
 */
public interface SjmVoliceAdListener {
    void onSjmAdLoad();

    void onSjmAdShow();

    void onSjmAdClose();

    float onGetRewardInfo(int times, int taskType);

    void onSjmAdSuccess(int times, int taskType, boolean isPreload);

    void onSjmVoiceComplete();

    void onSjmAdError(SjmAdError error);
}
