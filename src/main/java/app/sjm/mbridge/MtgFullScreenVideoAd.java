/*
 * Shows a full-screen video through MBNewInterstitialHandler and reports its lifecycle to
 * FullScreenVideoAdBase. load builds a new handler for adId and unitId, registers this adapter as
 * its listener and starts loading. Load success is reported as both loaded and video cached, and
 * video completion is forwarded too. show displays the ad only when the current handler reports
 * ready.
 */
package app.sjm.mbridge;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import adbase.FullScreenVideoAdBase;

public class MtgFullScreenVideoAd extends FullScreenVideoAdBase implements NewInterstitialListener {

    public String unitId;
    /**
     * Null until the first load and replaced by each load, so show and the callbacks concern only
     * the latest handler.
     */
    public MBNewInterstitialHandler interstitialHandler;

    public MtgFullScreenVideoAd(
            Activity activity,
            String posId,
            String unitId,
            SjmFullScreenVideoAdListener listener) {
        super(activity, posId, listener);

        this.unitId = unitId;
    }


    /**
     * True from a show that displays the ad until the next load.
     */
    public boolean shown;

    @Override
    public void show() {
        if(interstitialHandler != null){
            // Any handler that does not report ready leads to reportNotLoaded, as a missing
            // handler does.
            if(interstitialHandler.isReady()){
                interstitialHandler.show();
                shown = true;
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
        // The handler is replaced and loading starts before shown is reset.
        createInterstitialHandler();
        shown = false;
    }

    public final void createInterstitialHandler(){
        interstitialHandler = new MBNewInterstitialHandler(getActivity(), adId, unitId);
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // Loaded is reported before video cached, so listeners see the two in that order.
        onSjmAdLoaded();
        onSjmAdVideoCached();
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // Load failures are reported with 1001 and show failures with 1002.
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
        // Forwarded here, unlike the interstitial adapter, whose video-complete callback does
        // nothing.
        onSjmAdVideoComplete();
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
