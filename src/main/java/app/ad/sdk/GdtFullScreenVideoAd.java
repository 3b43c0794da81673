/*
 * Wraps the ad SDK's unified interstitial, shown full screen, in the FullScreenVideoAdBase
 * lifecycle. Each load discards any previous ad, builds a new one with this object as listener,
 * applies the video limits from AdConfig and starts loading. SDK callbacks are forwarded as onSjm
 * events, and bid outcomes go out through BidReporter. The shown flag lets one loaded ad be shown
 * once, until the next load resets it.
 */
package app.ad.sdk;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import org.json.JSONObject;

import adbase.FullScreenVideoAdBase;
import confirm.DownloadConfirmHelper;

public class GdtFullScreenVideoAd extends FullScreenVideoAdBase implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
   /**
    * Null until the first load and replaced on every later one; getEcpm and getRealEcpm read it
    * without a null check, so they need a load first.
    */
   public UnifiedInterstitialAD iad;
   public boolean shown;

   public GdtFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
      super(activity, adId, listener);
   }

   /**
    * When reason is 0, a type-2 loss is reported with price 0. Otherwise a type-1 loss is reported
    * with the winning price. Nothing is sent before an ad exists.
    */
   @Override
   public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
      if (this.iad != null) {
         if (reason == 0) {
            BidReporter.setBidType(2);
            BidReporter.reportBidPrice(this.iad, 0);
         } else {
            BidReporter.setBidType(1);
            BidReporter.reportBidPrice(this.iad, winnerPrice);
         }
      }

   }

   @Override
   public void setConfig(JSONObject baseConfig) {
      super.setConfig(baseConfig);

      try {
         // A missing "sharing" key gives 0.8; an unparsable value is swallowed and priceRatio
         // keeps its earlier value.
         this.priceRatio = Float.parseFloat(baseConfig.optString("sharing", "0.8"));
      } catch (Throwable e) {
      }

      try {
         // A missing "price" key gives 400, which getRealEcpm falls back to when the ad reports no
         // positive ECPM.
         this.ecpm = baseConfig.optInt("price", 400);
      } catch (Throwable e) {
      }
   }

   public void onADClicked() {
      this.onSjmAdClicked();
   }

   public void onADClosed() {
      this.onSjmAdClosed();
   }

   public void onADExposure() {
      this.onSjmAdShow();
   }

   public void onADLeftApplication() {
   }

   public void onADOpened() {
   }

   public void onADReceive() {
      this.onSjmAdLoaded();
      if (this.bidding) {
         this.iad.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
      }

      // The media listener, which carries the video cached and complete events, is set only when
      // the pattern type is 2.
      if (this.iad.getAdPatternType() == 2) {
         this.iad.setMediaListener(this);
      }

   }

   public void onNoAD(AdError adError) {
      this.onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
   }

   public void onRenderFail() {
      // Render failures go through the same error path as load failures, with the fixed code 6000.
      this.onSjmAdError(new SjmAdError(6000, "视频渲染失败"));
   }

   public void onRenderSuccess() {
   }

   public void onVideoCached() {
      this.onSjmAdVideoCached();
   }

   public void onVideoComplete() {
      this.onSjmAdVideoComplete();
   }

   public void onVideoError(AdError adError) {
      this.onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
   }

   public void onVideoInit() {
   }

   public void onVideoLoading() {
   }

   public void onVideoPageClose() {
   }

   public void onVideoPageOpen() {
   }

   public void onVideoPause() {
   }

   public void onVideoReady(long duration) {
   }

   public void onVideoStart() {
   }

   @Override
   public void onAdFinished() {
      if (this.iad != null) {
         // BidReporter reads the type from a shared static, so it is set right before the report;
         // type 0 sends a win notice at the ad's own ECPM.
         BidReporter.setBidType(0);
         BidReporter.reportBidPrice(this.iad, this.iad.getECPM());
      }

   }

   @Override
   public int getEcpm() {
      return this.iad.getECPM();
   }

   @Override
   public void show() {
      if (this.iad != null) {
         // A second show for the same load is refused through reportAlreadyShown instead of
         // showing the ad again.
         if (!this.shown) {
            this.iad.showFullScreenAD(this.getActivity());
            this.shown = true;
         } else {
            this.reportAlreadyShown();
         }
      } else {
         this.reportNotLoaded();
      }

   }

   @Override
   public void load() {
      this.createAd();
      // configureVideo must follow createAd because it configures the new iad; shown is cleared
      // only after loading has started.
      this.configureVideo();
      this.iad.loadFullScreenAD();
      this.shown = false;
   }

   /**
    * With a positive ECPM, stores it in ecpm and returns the shared part, e.g. ECPM 1000 at
    * ratio 0.8 gives 800. Otherwise returns the configured price.
    */
   @Override
   public int getRealEcpm() {
      if (this.iad.getECPM() > 0) {
         this.ecpm = this.iad.getECPM();
         return (int)(this.iad.getECPM() * this.priceRatio);
      } else {
         return this.ecpm;
      }
   }

   public final UnifiedInterstitialAD createAd() {
      if (this.iad != null) {
         // The previous ad is closed and destroyed before a new one replaces it, so a reload does
         // not leave the old one alive.
         this.iad.close();
         this.iad.destroy();
         this.iad = null;
      }

      this.iad = new UnifiedInterstitialAD(this.getActivity(), this.adId, this);
      return this.iad;
   }

   public final void configureVideo() {
      this.iad.setVideoOption(AdConfig.createVideoOption(false));
      this.iad.setMinVideoDuration(AdConfig.minVideoDuration);
      this.iad.setMaxVideoDuration(AdConfig.maxVideoDuration);
   }
}
