// Stand-in for the Baidu SDK's native ad loader; the real SDK is not served here. A load answers on
// the main looper, failing for an empty ad place id, else with one ad. The eCPM level is what the
// ad server fills for the place: empty unless a test sets it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import standin.MainLooper;

public class BaiduNativeManager {
    private final String adPlaceId;
    public String ecpmLevel = "";

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message, NativeResponse response);

        void onNoAd(int errorCode, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNativeFail(1040001, "ad place id is empty", null);
                } else {
                    XAdNativeResponse response = new XAdNativeResponse(listener);
                    response.ecpmLevel = ecpmLevel;
                    listener.onNativeLoad(Collections.<NativeResponse>singletonList(response));
                }
            }
        });
    }
}
