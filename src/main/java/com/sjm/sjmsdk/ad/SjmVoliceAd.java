package com.sjm.sjmsdk.ad;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.NovelAdController;

/**
 * A voice ad for one placement: the app says whom to reward with what, loads it, then shows it.
 * No file names the network behind it (see VoliceAdApi), so the user and reward are not passed on.
 */
public class SjmVoliceAd {
    public NovelAdController ad;

    /**
     * One controller per ad. Load and show both act on it, so load before showing.
     */
    public SjmVoliceAd(Activity activity, SjmVoliceAdListener listener, String posId) {
        ad = SjmSdkManager.instance().createVoliceAd(activity, listener, posId);
    }

    public void setUserId(String userId) {
    }

    public void setRewardName(String rewardName) {
    }

    public void loadVoliceAd() {
        ad.load();
    }

    public void showVoliceAd() {
        ad.show();
    }
}
