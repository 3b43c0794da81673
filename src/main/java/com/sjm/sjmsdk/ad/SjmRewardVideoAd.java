package com.sjm.sjmsdk.ad;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.RewardVideoController;

/**
 * A rewarded video for one placement: the app says whom to reward with what, loads it, then shows
 * it. The reward name comes back with the reward.
 */
public class SjmRewardVideoAd {
    /**
     * This is null when the manager returns no controller, and then every method below does
     * nothing.
     */
    public RewardVideoController ad;

    public SjmRewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener) {
        ad = SjmSdkManager.instance().createRewardVideoAd(activity, posId, listener, false);
    }

    public void setUserId(String userId) {
        if (ad != null) {
            ad.setUserId(userId);
        }
    }

    public void setRewardName(String rewardName) {
        if (ad != null) {
            // The reward name travels as the extra, which comes back in onSjmAdReward.
            ad.setExtra(rewardName);
        }
    }

    public void setRewardAmount(int rewardAmount) {
        if (ad != null) {
            // The amount is sent as decimal text, so 50 becomes "50".
            ad.setCustomData(String.valueOf(rewardAmount));
        }
    }

    public void loadAd() {
        if (ad != null) {
            ad.loadAd();
        }
    }

    /**
     * Unlike the interstitial, this takes no activity; the one given at creation is used.
     */
    public void showAD() {
        if (ad != null) {
            ad.show();
        }
    }
}
