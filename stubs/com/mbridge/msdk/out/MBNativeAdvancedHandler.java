// Stand-in for the Mintegral SDK's native advanced ad; the real SDK is not served here. A load
// answers on the main looper, failing for an empty placement id; the loaded view
// (standin.StandInAdView) reports its show, a click, and its close button as the close.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import standin.MainLooper;
import standin.StandInAdView;

public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private StandInAdView view;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ids.placementId)) {
                    listener.onLoadFailed(ids, "placement id is empty");
                    return;
                }
                view = new StandInAdView(activity);
                view.setEvents(new StandInAdView.Events() {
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
                        listener.onClose(ids);
                    }
                });
                view.setLoaded();
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public ViewGroup getAdViewGroup() {
        return view;
    }
}
