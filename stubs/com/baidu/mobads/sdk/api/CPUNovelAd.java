// Stand-in for the Baidu SDK's novel content; the real SDK is not served here. It has a view only
// when the novel SDK was started for the same app id (NovelSDKConfig). The view counts an impression
// once on a window and a click when clicked, and closing it ends the reading, whose time it reports.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import standin.StandInAdView;

public class CPUNovelAd {
    public interface CpuNovelListener {
        void onAdImpression();

        void onAdClick();

        void onReadTime(long time);
    }

    private final Context context;
    private final String appsid;
    private final CpuNovelListener listener;

    public CPUNovelAd(Context context, String appsid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.listener = listener;
    }

    public View getNovelView() {
        if (!appsid.equals(NovelSDKConfig.appsid)) {
            return null;
        }
        StandInAdView view = new StandInAdView(context);
        view.setEvents(new StandInAdView.Events() {
            private long shownAt;

            @Override
            public void onShown() {
                shownAt = SystemClock.elapsedRealtime();
                listener.onAdImpression();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.onReadTime(SystemClock.elapsedRealtime() - shownAt);
            }
        });
        view.setLoaded();
        return view;
    }
}
