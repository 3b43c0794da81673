/*
 * Adapts an MBNewInterstitialHandler to the InterstitialAdBase callbacks. load replaces the
 * handler with a new one bound to adId and unitId and starts loading it. The handler then calls
 * back through the NewInterstitialListener methods, which forward load success, load and show
 * failures, shows, clicks and closes to the base class's onSjm methods. show checks the current
 * handler's readiness and the shown flag to choose between displaying the ad, reporting not
 * loaded, or reporting already shown.
 */
package app.sjm.mbridge;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import adbase.InterstitialAdBase;

/**
 * Interstitial through MBNewInterstitialHandler; each load builds a new handler and starts
 * loading it.
 */
public class InterstitialAdapter extends InterstitialAdBase implements NewInterstitialListener {

    /**
     * Set once by the constructor and passed, with adId, to every handler that
     * createInterstitialHandler builds.
     */
    public String unitId;
    /**
     * Null until the first load and replaced by every load, so show and setMuted act only on the
     * latest handler.
     */
    public MBNewInterstitialHandler interstitialHandler;

    public InterstitialAdapter(
            Activity activity,
            String posId,
            String unitId,
            SjmInterstitialAdListener listener) {
        super(activity, posId, listener);

        this.unitId = unitId;
    }

    @Override
    public void showOn(Activity activity) {
        // Delegates to show, so the same ready and shown checks apply.
        show();
    }

    /**
     * Lets show tell an ad that was already displayed apart from one that never finished loading
     * once isReady is false.
     */
    public boolean shown;

    @Override
    public void show() {
        // No handler, or one still loading, reports not loaded; one whose ad was shown reports
        // already shown.
        if(interstitialHandler != null){
            if(interstitialHandler.isReady()){
                showInterstitial();
                // Set only after show is requested; load clears it.
                shown = true;
            }
            else if (shown) {
                reportAlreadyShown();
            }
            else{
                reportNotLoaded();
            }
        }
        else{
            reportNotLoaded();
        }
    }

    @Override
    public void load() {
        createInterstitialHandler();
        shown = false;
    }

    @Override
    public void setMuted(boolean muted) {
        super.setMuted(muted);
        // Muted is sent as 1 and unmuted as 2, e.g. setMuted(true) sends 1; with no handler yet,
        // only super.setMuted runs.
        if(interstitialHandler != null)
            interstitialHandler.playVideoMute(muted ? 1 : 2);
    }

    public final void createInterstitialHandler(){
        if(interstitialHandler != null)
            interstitialHandler = null;
        // A new handler per load means an earlier loaded but unshown ad is no longer reachable
        // from show.
        interstitialHandler = new MBNewInterstitialHandler(getActivity(), adId, unitId);
        // The listener is attached before load so that the load callbacks reach this adapter.
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    public final void showInterstitial() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
        } else {
            // Reached only when called with no handler; show never calls this without one, because
            // it checks for null first.
            onSjmAdError(new SjmAdError(1003, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }


    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        onSjmAdLoaded();
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // Load failures map to code 1001 with the handler's message, and show failures to 1002.
        onSjmAdError(new SjmAdError(1001, s));
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        onSjmAdShow();
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        onSjmAdClosed();
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        onSjmAdError(new SjmAdError(1002, s));
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        onSjmAdClicked();
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

    }
}
