// Stand-in for the Baidu SDK's feed ad view; the real SDK is not served here.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.StandInAdView;

public class FeedNativeView extends StandInAdView {
    public FeedNativeView(Context context) {
        super(context);
        setLoaded();
    }

    public void setAdData(final XAdNativeResponse response) {
        setEvents(new Events() {
            @Override
            public void onShown() {
            }

            @Override
            public void onClicked() {
                response.interactionListener.onAdClick();
            }

            @Override
            public void onClosed() {
                response.feedListener.onLpClosed();
            }
        });
    }
}
