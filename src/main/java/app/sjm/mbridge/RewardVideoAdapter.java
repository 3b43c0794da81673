/*
 * Plays rewarded video through an MBRewardVideoHandler obtained from MBridgeSDKManager and reports
 * to BaseRewardAd. The constructor creates the handler and sets its listener, mute and reward
 * options. loadAd clears ready and starts a load, and onVideoLoadSuccess sets ready and reports
 * loaded and cached. show and showOn display the ad only while ready and otherwise report error
 * 999001, and a close reports the reward for a complete view.
 */
package app.sjm.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.adSdk.mtg.MBridgeSDKManager;
import adbase.AdCallbacks;
import adbase.BaseRewardAd;

import org.json.JSONObject;

public class RewardVideoAdapter extends BaseRewardAd implements RewardVideoListener, AdCallbacks {

    /**
     * Given to the manager the first time getRewardHandler runs, which happens in the constructor.
     */
    public String unitId = "";
    public MBRewardVideoHandler rewardHandler;

    /**
     * Gates showing: false from construction and from each loadAd until a video load succeeds; a
     * failed load leaves it false.
     */
    public boolean ready = false;
    public RewardVideoAdapter(Activity activity, String posId, String unitId, SjmRewardVideoAdListener listener, boolean muted) {
        super(activity, posId, listener, muted);
        this.unitId = unitId;

        getRewardHandler().setRewardVideoListener(this);
        // Muted maps to 1, unmuted to 2, as for the interstitial.
        getRewardHandler().playVideoMute(muted ? 1 : 2);
        getRewardHandler().setRewardPlus(true);
    }

    @Override
    public void loadAd() {
        ready = false;
        getRewardHandler().load();
    }

    @Override
    public void applyConfig(JSONObject extras) {
        if(extras != null){
            try{
                // A missing unitID key throws and is swallowed, leaving unitId as it was;
                // getRewardHandler does not rebuild an existing handler, so the new id reaches no
                // handler already created.
                unitId = extras.getString("unitID");
            }catch(Exception e){}
        }
    }

    @Override
    public void show() {
        if (canShowAd()) {
            getRewardHandler().show("1");
            // The ad is marked shown only after show has been requested on the handler.
            super.markShown();
        }
    }

    @Override
    public void showOn(Activity ac) {
        // Uses the same checks and handler call as show.
        if (canShowAd()) {
            getRewardHandler().show("1");
            super.markShown();
        }
    }

    public final MBRewardVideoHandler getRewardHandler(){
        // Created on first use and cached, so later calls return the same handler.
        if(rewardHandler == null){
            rewardHandler = MBridgeSDKManager.getInstance().getRewardVideoHandler(getActivity(), this.posId, unitId);
        }
        return rewardHandler;
    }

    public final boolean canShowAd() {
        // The null check covers the manager returning no handler.
        if (!ready || getRewardHandler() == null) {
            onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        ready = true;
        onSjmAdLoaded(this.posId);
        onSjmAdVideoCached();
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        // This adapter uses code 1002 for both load and show failures.
        onSjmAdError(new SjmAdError(1002, s));
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        onSjmAdShow();
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // The reward, for a video watched to its end, is reported before the close notification.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            onSjmAdReward(this.posId);
        }
        onSjmAdClosed();
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        onSjmAdError(new SjmAdError(1002, s));
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        onSjmAdClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        onSjmAdVideoComplete();
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }
}
