package app.ad.sdk;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import adbase.InterstitialAdBase;
import confirm.DownloadConfirmHelper;

/**
 * Wraps one UnifiedInterstitialAD and forwards its callbacks to the Sjm listener methods of the
 * base class. shown allows only one show per load.
 */
public class InterstitialAdImpl extends InterstitialAdBase implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    public UnifiedInterstitialAD iad;
    public boolean shown;

    public InterstitialAdImpl(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        // Nothing is reported if no ad was ever created. A reason of 0 is reported as result type
        // 2 with price 0, and any other reason as type 1 with the winning price.
        if (iad != null) {
            if (reason == 0) {
                BidReporter.setBidType(2);
                BidReporter.reportBidPrice(iad, 0);
            } else {
                BidReporter.setBidType(1);
                BidReporter.reportBidPrice(iad, winnerPrice);
            }

        }
    }



    @Override
    public void applyConfig(JSONObject configObj) {
        super.applyConfig(configObj);
        try {
            // The "sharing" ratio defaults to 0.8. A value that does not parse leaves the previous
            // priceRatio unchanged.
            priceRatio = Float.parseFloat(configObj.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            // The fallback price defaults to 200 and is used only while the ad reports no eCPM.
            ecpm = configObj.optInt("price", 200);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void show() {
        if (iad != null) {
            // A second show on the same loaded ad is refused and reported, so it is not passed to
            // the ad again.
            if (!shown) {
                iad.show();
                shown = true;
            } else {
                reportAlreadyShown();
            }
        } else {
            reportNotLoaded();
        }
    }

    @Override
    public void load() {
        // The ad is rebuilt first, then the video options are set, and only then is loadAD called.
        // shown is cleared last, so each new load can be shown once.
        createInterstitialAd();
        configureVideo();
        iad.loadAD();
        shown = false;
    }

    @Override
    public int getEcpm() {
        // This throws if load has not run, because iad is still null.
        return iad.getECPM();
    }

    @Override
    public int getRealEcpm() {
        // When the ad reports an eCPM, that value replaces the fallback price and the share is
        // returned. For example, an eCPM of 500 with a 0.8 ratio returns 400. Otherwise the
        // fallback price is returned without the ratio.
        if (iad.getECPM() > 0) {
            ecpm = iad.getECPM();
            return (int) (iad.getECPM() * priceRatio);
        }
        return ecpm;
    }

    @Override
    public void showOn(Activity callActivity) {
        show();
    }

    @Override
    public void onAdFinished() {
        if (iad != null) {
            BidReporter.setBidType(0);
            BidReporter.reportBidPrice(iad, iad.getECPM());
        }
    }

    public final UnifiedInterstitialAD createInterstitialAd() {

        // Any earlier ad is closed and destroyed before it is replaced, so only one instance is
        // alive at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }

        iad = new UnifiedInterstitialAD(getActivity(), adId, this);

        return iad;
    }

    public final void configureVideo() {
        VideoOption videoOption =
                new VideoOption.Builder().setAutoPlayMuted(muted).setAutoPlayPolicy(1).setDetailPageMuted(false).build();
        iad.setVideoOption(videoOption);
        // Video length is limited to 10–30.
        iad.setMinVideoDuration(AdConfig.minVideoDuration);
        iad.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }

    @Override
    public void onADReceive() {
        // pattern type 2 is a video ad
        if (iad.getAdPatternType() == 2) {
            iad.setMediaListener(this);
        }
        // The download confirm listener is attached only when bidding is on.
        if (bidding) {
            iad.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoReady(long duration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(com.qq.e.comm.util.AdError adError) {
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onADClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onADClosed() {
        onSjmAdClosed();
    }

    @Override
    public void onRenderSuccess() {
        onSjmAdLoaded();
    }

    @Override
    public void onRenderFail() {
        // Render failures are reported as code 6000.
        onSjmAdError(new SjmAdError(6000, "视频渲染失败"));
    }

    @Override
    public void onADExposure() {
        onSjmAdShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

}
