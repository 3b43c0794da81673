// Stand-in for the Mintegral SDK's banner view; the real SDK is not served here. A load answers on
// the main looper, failing for an empty placement id; the view reports show, click and close.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import standin.MainLooper;
import standin.StandInAdView;

public class MBBannerView extends StandInAdView {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
        setEvents(new Events() {
            @Override
            public void onShown() {
                listener.onLogImpression(ids);
            }

            @Override
            public void onClicked() {
                listener.onClick(ids);
            }

            @Override
            public void onClosed() {
                listener.onCloseBanner(ids);
            }
        });
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ids.placementId)) {
                    listener.onLoadFailed(ids, "placement id is empty");
                } else {
                    listener.onLoadSuccessed(ids);
                    setLoaded();
                }
            }
        });
    }
}
