package com.sjm.sjmsdk.ad;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

/**
 * A task wall for one placement, titled as the app asks. No file names the network behind it
 * (see duowan.DuoWanAd): making it reports 999997, or 999999 without a config, and the title and
 * load have nothing to go to.
 */
public class SjmDwAd {
    public SjmDwAd(Activity activity, SjmDwTaskListener listener, String posId) {
        // The constructor keeps nothing from this call, so the listener is the only way anything
        // comes back.
        SjmSdkManager.instance().createDwTaskAd(activity, listener, posId);
    }

    public void setTitle(String title) {
    }

    public void setTitleBarColor(int color) {
    }

    /**
     * advertType is passed as a plain int with no check on its range.
     */
    public void loadAd(String userId, int advertType) {
    }
}
