// Stand-in for the Mintegral SDK's interstitial; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id, else with the campaign and then its
// resources; the loaded ad shows full screen (standin.FullScreenAd).
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.FullScreenAd;
import standin.MainLooper;

public class MBNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ids.placementId)) {
                    listener.onResourceLoadFail(ids, "placement id is empty");
                } else {
                    ready = true;
                    listener.onLoadCampaignSuccess(ids);
                    listener.onResourceLoadSuccess(ids);
                }
            }
        });
    }

    /**
     * This stub ignores the mute mode, whereas the Mintegral SDK applies it to the interstitial's
     * video playback.
     */
    public void playVideoMute(int muteMode) {
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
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
                listener.onAdClicked(ids);
            }

            @Override
            public void onClosed() {
                listener.onAdClose(ids, new RewardInfo(completed[0]));
            }
        });
    }
}
