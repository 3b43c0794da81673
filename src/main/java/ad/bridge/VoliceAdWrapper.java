/*
 * Adapts the SDK voice ad: the constructor sets the user id and reward name, load and show forward
 * to the SDK, and SDK notifications come back as events. Most go through the plain EventCallback,
 * but onSjmAdSuccess uses the ExtendedEventCallback to pass its count, task type and preload flag.
 */
package ad.bridge;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmVoliceAd;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;

public class VoliceAdWrapper extends BaseAd implements SjmVoliceAdListener {
    public SjmVoliceAd voliceAd;
    public int rewardOnType1;
    public int rewardOnType2;

    public VoliceAdWrapper(Activity activity, String posId, String userId, String rewardName, int rewardOnType1,
                           int rewardOnType2, ExtendedEventCallback extendedEventCallBack, EventCallback eventCallback) {
        super(activity, posId, extendedEventCallBack, eventCallback);
        this.rewardOnType1 = rewardOnType1;
        this.rewardOnType2 = rewardOnType2;
        voliceAd = new SjmVoliceAd(activity, this, posId);
        voliceAd.setUserId(userId);
        voliceAd.setRewardName(rewardName);
    }

    @Override
    public void load() {
        if (voliceAd != null) voliceAd.loadVoliceAd();
    }

    @Override
    public void show() {
        // An exception from showVoliceAd is swallowed with no event sent, so the caller gets no
        // error for a failed show.
        try {
            if (voliceAd != null) voliceAd.showVoliceAd();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        sendEvent("onSjmAdError", sjmAdError.getErrorMsg());
    }

    public void onSjmAdLoad() {
        sendEvent("onSjmAdLoaded", "");
    }

    public void onSjmAdShow() {
        sendEvent("onSjmAdShow", "");
    }

    public void onSjmAdClose() {
        sendEvent("onSjmAdClosed", "");
    }

    /**
     * times is ignored; task type 1 gets rewardOnType1 and any other type gets rewardOnType2,
     * widened to float. With 50 and 20, taskType 2 returns 20.0f.
     */
    public float onGetRewardInfo(int times, int taskType) {
        return taskType == 1 ? rewardOnType1 : rewardOnType2;
    }

    public void onSjmAdSuccess(int times, int taskType, boolean isPreload) {
        sendExtendedEvent("onSjmAdSuccess", "", times, taskType, isPreload);
    }

    public void onSjmVoiceComplete() {
        sendEvent("onSjmVoiceComplete", "");
    }
}
