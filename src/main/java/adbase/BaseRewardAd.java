package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import org.json.JSONObject;

import ad.contract.RewardVideoController;
import ads.base.BaseAd;
import ads.permission.RandomGate;

/**
 * One rewarded video of one network: loads, shows over the app and reports the video's progress
 * and the reward to the app's listener. posId is the network's placement id, which the events
 * carry.
 */
public class BaseRewardAd extends BaseAd implements RewardVideoController, AdCallbacks {
    public SjmRewardVideoAdListener rewardListener;
    public String userId;
    /** Handed to the network with the request, and back to the app with the reward. */
    public String mediaExtra;
    public String customData;

    /**
     * Told when a wrapped network ad fails, so that the wrapper can try the next network.
     */
    public interface FallbackListener {
        void onPlatformError(String platform, String id, SjmAdError error);
    }

    /**
     * BaseAd gets a null listener, so the forwarding methods below are the only path from the
     * network's events to rewardListener.
     */
    public BaseRewardAd(Activity activity, String adId, SjmRewardVideoAdListener listener, boolean playImmediately) {
        super(activity, adId, null);
        this.posId = adId;
        this.rewardListener = listener;
    }

    @Override
    public void applyConfig(JSONObject params) {
        config = params;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setExtra(String extra) {
        this.mediaExtra = extra;
    }

    @Override
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void show() {
    }

    @Override
    public void showOn(Activity activity) {
    }

    @Override
    public void setFetchDelay(int fetchDelay) {
    }


    /**
     * The network has been asked to show the loaded video.
     */
    public void markShown() {
    }

    /**
     * A wrapped ad with a fallback listener sends its error only to the wrapper, and the app hears
     * nothing. The app hears of an error only when the ad is not wrapped or no fallback listener
     * is set.
     */
    @Override
    public void onSjmAdError(SjmAdError error) {
        if (wrapped && fallbackListener != null) {
            fallbackListener.onPlatformError(adPlatform, posId, error);
        } else if (rewardListener != null) {
            rewardListener.onSjmAdError(error);
        }
    }

    public void onSjmAdLoaded(String adId) {
        if (rewardListener != null) {
            rewardListener.onSjmAdLoaded(adId);
        }
    }

    public void onSjmAdVideoCached() {
        if (rewardListener != null) {
            rewardListener.onSjmAdVideoCached();
        }
    }

    /**
     * Each show rolls anew. With state N, about N in 100 show events never reach the app, while
     * expose, click and reward below are not gated.
     */
    @Override
    public void onSjmAdShow() {
        // As for every ad, RandomGate.rollChance(state) lets the show event through.
        if (RandomGate.rollChance(state) && rewardListener != null) {
            rewardListener.onSjmAdShow();
        }
    }

    public void onSjmAdExpose() {
        if (rewardListener != null) {
            rewardListener.onSjmAdExpose();
        }
    }

    @Override
    public void onSjmAdClicked() {
        if (rewardListener != null) {
            rewardListener.onSjmAdClick();
        }
    }

    public void onSjmAdVideoComplete() {
        if (rewardListener != null) {
            rewardListener.onSjmAdVideoComplete();
        }
    }

    /**
     * The reward carries mediaExtra as last set by setExtra, or null if it was never set.
     */
    public void onSjmAdReward(String adId) {
        if (rewardListener != null) {
            rewardListener.onSjmAdReward(adId, mediaExtra);
        }
    }

    /**
     * The network's close reaches the app as onSjmAdClose, the reward listener's own name for it.
     */
    public void onSjmAdClosed() {
        if (rewardListener != null) {
            rewardListener.onSjmAdClose();
        }
    }
}
