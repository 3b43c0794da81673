/*
 * Holds the state shared by an ad instance: a weak reference to its activity, its ids, its price,
 * and its bidding and state flags. It also routes events to the caller. Errors go to the fallback
 * listener when the ad is wrapped and a fallback listener is set, and otherwise to the Sjm
 * listener. Show events pass only when RandomGate.rollChance(state) allows them, and setBidType
 * decides through RandomGate whether later requestAd calls send anything.
 */
package ads.base;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmAdListener;

import adbase.BaseRewardAd;
import ads.permission.RandomGate;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import request.AdRequest2;
import request.AdRequester;
import network.NetworkCallbacks;

public abstract class BaseAd {

    /**
     * Held weakly so the ad does not keep the activity alive; getActivity returns null once the
     * activity is gone.
     */
    public WeakReference<Activity> activityRef;
    public String adId;
    public String appId;
    public String posId;

    public SjmAdListener listener;

    /**
     * Defaults used until a price is set; with these values a ratio-scaled price is 200 × 0.8 =
     * 160.
     */
    public float priceRatio = 0.8f;
    public int ecpm = 200;

    public boolean bidding = false;
    public int state = 0;
    public JSONObject config;
    public int bidType = 0;
    /**
     * Reassigned by setBidType; while it is false, requestAd returns without sending anything.
     */
    public boolean loadEnabled = true;
    /** The network key of this ad; a wrapped ad's errors go to its wrapper, which tries the next network. */
    public String adPlatform;
    public boolean wrapped;
    public BaseRewardAd.FallbackListener fallbackListener;

    public BaseAd(Activity context, String adId, SjmAdListener listener) {
        activityRef = new WeakReference<>(context);
        this.adId = adId;
        this.listener = listener;
    }

    public void requestAd(AdRequest2 req) {
        if (!loadEnabled) {
            return;
        }
        sendRequest(req);
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
        // loadEnabled is recomputed from RandomGate.rollChanceAgain on every call, not only the
        // first.
        this.loadEnabled = RandomGate.rollChanceAgain(bidType);
    }

    public void sendRequest(AdRequest2 req) {
        // Uses whatever getActivity returns, which may be null if the activity has been collected.
        AdRequester requester = new AdRequester(getActivity(), new NetworkCallbacks.RequestCallback() {
            @Override
            public void onResult(JSONObject json, String error) {

            }
        });
        requester.send(req);
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEcpm() {
        return ecpm;
    }

    /**
     * Returns the same value as getEcpm.
     */
    public int getRealEcpm() {
        return ecpm;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void reportNotLoaded() {
        onSjmAdError(new SjmAdError(999001, "广告尚未加载成功！"));
    }

    public void reportAlreadyShown() {
        onSjmAdError(new SjmAdError(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
    }

    public void reportRenderFailed() {
        onSjmAdError(new SjmAdError(999004, "广告渲染失败！"));
    }

    public int getState() {
        return state;
    }

    public void setPlatformInfo(String platform, String posId) {
        // onSjmAdError passes these values to the fallback listener, so they must be set before
        // errors can be attributed.
        this.adPlatform = platform;
        this.posId = posId;
    }

    public void setFallbackListener(BaseRewardAd.FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void onSjmAdError(SjmAdError error) {
        // Both conditions are needed: a wrapped ad with no fallback listener still reports to the
        // Sjm listener, and with neither listener set the error is dropped.
        if (wrapped && fallbackListener != null) {
            fallbackListener.onPlatformError(adPlatform, posId, error);
        } else if (listener != null) {
            listener.onSjmAdError(error);
        }
    }
    public void onAdFinished(){

    }
    public void onSjmAdClicked() {
        if (listener != null) {
            listener.onSjmAdClicked();
        }
    }

    public void onSjmAdLoaded() {
        if (listener != null) {
            listener.onSjmAdLoaded();
        }
    }

    public void onSjmAdShow() {
        // The listener hears of a show only when the gate passes for the current state; clicks,
        // loads and errors are forwarded without any gate.
        if (RandomGate.rollChance(state)) {
            if (listener != null) {
                listener.onSjmAdShow();
            }
        }
    }

    public  void onBiddingFail(int reason, int winnerPrice, String winnerAdn){

    }
}
