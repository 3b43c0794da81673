/*
 * Wraps one rewarded video ad for a numeric position id. loadAd clears the ready flag and requests
 * one ad with a reward time of 30, and the SDK load callbacks store the ad and mark it ready. show
 * and showOn play it only when ready, registering this object for playback events first. Each SDK
 * event is forwarded to the matching base notification, while detail-closed and skip are ignored.
 */
package ads;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

import adbase.BaseRewardAd;

public class RewardVideoAd extends BaseRewardAd implements RewardAd.RewardAdListener, RewardAd.RewardAdLoadListener {
    public RewardAdRequest.Builder requestBuilder;
    /**
     * Set by setRewardAd and onVideoPrepared and cleared by loadAd; isReady needs it true and a
     * non-null ad.
     */
    public boolean adLoaded = false;
    public RewardAd rewardAd;

    public RewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean muted) {
        super(activity, posId, listener, muted);
        this.requestBuilder = new RewardAdRequest.Builder();
        this.requestBuilder.autoMute(muted);
        this.requestBuilder.setRewardTime(30);
        // Throws NumberFormatException if posId is not a decimal number.
        this.requestBuilder.setPosId(Long.parseLong(posId));
        this.requestBuilder.setAdCount(1);
    }

    /**
     * True only after a load or prepare callback stored an ad. Otherwise it reports error 999001
     * through the error path, so every call to it can notify.
     */
    public final boolean isReady() {
        if (this.adLoaded && this.rewardAd != null) {
            return true;
        }
        super.onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
        return false;
    }

    @Override
    public void show() {
        if (isReady()) {
            // This instance is registered for playback callbacks before showing.
            this.rewardAd.setListener(this);
            this.rewardAd.show();
            // markShown runs only after show returns, so a show that throws leaves the ad
            // unmarked.
            super.markShown();
        }
    }

    @Override
    public void showOn(Activity activity) {
        // The activity argument is not passed on, so this plays exactly as show does.
        if (isReady()) {
            this.rewardAd.setListener(this);
            this.rewardAd.show();
            super.markShown();
        }
    }

    public void setRewardAd(RewardAd rewardAd) {
        this.rewardAd = rewardAd;
        this.adLoaded = true;
        super.onSjmAdLoaded(posId);
    }

    @Override
    public void loadAd() {
        // Cleared before requesting, so a show during the load is refused even while an earlier ad
        // is still held.
        this.adLoaded = false;
        RewardAd.load(this.requestBuilder.build(), this);
    }

    public void onAdShow() {
        super.onSjmAdShow();
        // Both show and expose are reported from the one SDK show event.
        super.onSjmAdExpose();
    }

    public void onAdDetailClosed(int type) {
    }

    public void onAdClick() {
        super.onSjmAdClicked();
    }

    public void onAdClosed() {
        super.onSjmAdClosed();
    }

    public void onAdSkip() {
    }

    public void onReward() {
        super.onSjmAdReward(posId);
    }

    public void onAdError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    public void onVideoComplete() {
        super.onSjmAdVideoComplete();
    }

    public void onAdLoadError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    public void onAdLoaded(RewardAd rewardAd) {
        setRewardAd(rewardAd);
    }

    /**
     * Marks the ad ready just as onAdLoaded does, but notifies that the video is cached instead of
     * loaded.
     */
    public void onVideoPrepared(RewardAd rewardAd) {
        this.rewardAd = rewardAd;
        this.adLoaded = true;
        super.onSjmAdVideoCached();
    }
}
