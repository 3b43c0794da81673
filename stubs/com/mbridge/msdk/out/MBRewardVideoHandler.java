// Stand-in for the Mintegral SDK's reward video; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id, else with the campaign and then its video;
// the loaded video shows full screen (standin.FullScreenAd) and reports show, its end, click and
// the close, whose reward info tells whether the video ended.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import standin.FullScreenAd;
import standin.MainLooper;

public class MBRewardVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    /** 1 plays the video muted, 2 with sound. */
    public int muteMode = 2;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ids.placementId)) {
                    listener.onVideoLoadFail(ids, "placement id is empty");
                } else {
                    listener.onLoadSuccess(ids);
                    listener.onVideoLoadSuccess(ids);
                }
            }
        });
    }

    public void show(String rewardId) {
        final boolean[] completed = new boolean[1];
        FullScreenAd.show(context, new FullScreenAd.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(ids);
            }

            @Override
            public void onCompleted() {
                completed[0] = true;
                listener.onVideoComplete(ids);
            }

            @Override
            public void onClicked() {
                listener.onVideoAdClicked(ids);
            }

            @Override
            public void onClosed() {
                listener.onAdClose(ids, new RewardInfo(completed[0]));
            }
        });
    }
}
