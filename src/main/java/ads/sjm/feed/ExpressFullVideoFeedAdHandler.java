/*
 * Base for full-video feed express ads that reports ad events and routes errors. startReport
 * stores the session, puts it on the tracker and sends a start event. onSjmAdError branches on the
 * loading flag. While loading, it records load limits for certain codes, reports the error and
 * passes it to the fallback callback. Otherwise the error goes to the listener and is reported.
 * onSjmAdLoaded clears loading and reports a load event. requestAd(int) is left to subclasses.
 */
package ads.sjm.feed;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.HashSet;
import java.util.List;

import ad.contract.ExpressFeedAdCallback;
import ads.base.BaseAd;
import report.AdEventRequest;
import request.AdRequest2;
import adbase.BaseRewardAd;

public abstract class ExpressFullVideoFeedAdHandler extends BaseAd implements ExpressFeedAdCallback {
     public String tag;
     public SjmSize viewSize;
     public SjmExpressFeedFullVideoListener expressListener;
     public AdRequest2 tracker;
     public String adType;

     public String placementId;
     public boolean loading;
     public BaseRewardAd.FallbackListener callback;
     public String sessionId;
     public String appKey;


     public ExpressFullVideoFeedAdHandler(Activity activity, String posId,SjmSize viewSize, SjmExpressFeedFullVideoListener expressListener){
         super(activity, posId,null);
         this.placementId = posId;
         adType = "ExpressFullVideoFeedAd";
         this.expressListener = expressListener;
         this.viewSize = viewSize;
         // One tracker per handler, reused for every event by changing its event fields before
         // each send.
         tracker = new AdEventRequest(this.appKey, posId);
         tracker.category = "ExpressFullVideoFeed";
     }

     /**
      * Later error and load events carry the session only if this runs first, since it is what
      * sets sessionId and sessionKey on the tracker.
      */
     public void startReport(String sessionId, String sessionKey) {
         this.sessionId = sessionId;
         this.tracker.sessionId = sessionId;
         this.tracker.sessionKey = sessionKey;
         this.tracker.setEvent("Event_Start", "onSjmAdStart");
         // super.requestAd sends the tracker through BaseAd; it is not the abstract requestAd(int)
         // declared below.
         super.requestAd(this.tracker);
     }

     public abstract void requestAd(int i);

     public void setCallback(BaseRewardAd.FallbackListener callback) {
         this.callback = callback;
     }

     /**
      * Static, so every instance shares one set, filled on first use by getIgnoredErrorCodes.
      */
     public static HashSet<Integer> ignoredErrorCodes = null;

     // Error codes after which the ad id gets a load limit.
     public final HashSet<Integer> getIgnoredErrorCodes() {
         if (ignoredErrorCodes == null) {
             ignoredErrorCodes = new HashSet();
             ignoredErrorCodes.add(5013);
             ignoredErrorCodes.add(5004);
             ignoredErrorCodes.add(5005);
             ignoredErrorCodes.add(5009);
             ignoredErrorCodes.add(5021);
             ignoredErrorCodes.add(40020);
         }

         return ignoredErrorCodes;
     }

     public void setLoading(boolean isAdLoading) {
         this.loading = isAdLoading;
     }

     @Override
     public void onAdsLoaded(List<SjmExpressFeedFullVideoAd> ads) {

     }

     /** A load that failed with this code, reported as the load's error. */
     @Override
     public void onLoadFailed(int code) {
         onSjmAdError(new SjmAdError(code, "广告加载失败"));
     }


     @Override
     public void onSjmAdError(SjmAdError error) {
         // While loading, the error goes to the fallback callback instead of expressListener.
         if (this.loading) {
             if (this.getIgnoredErrorCodes().contains(error.getErrorCode())) {
                 // The limit is recorded for this placementId and code, with sub-code 0.
                 SjmSdkConfig.instance().addAdIdLimit(this.placementId, error.getErrorCode(), 0);
             }

             // Code 6000 is narrowed by the first sub-code found in the message, checked in this
             // order. For example, a message holding both 100135 and 100126 records only 100135.
             // This branch expects a non-null message.
             if (error.getErrorCode() == 6000) {
                 String message = error.getErrorMsg();
                 if (message.contains("100133")) {
                     SjmSdkConfig.instance().addAdIdLimit(this.placementId, 6000, 100133);
                 } else if (message.contains("100135")) {
                     SjmSdkConfig.instance().addAdIdLimit(this.placementId, 6000, 100135);
                 } else if (message.contains("100126")) {
                     SjmSdkConfig.instance().addAdIdLimit(this.placementId, 6000, 100126);
                 } else if (message.contains("106001")) {
                     SjmSdkConfig.instance().addAdIdLimit(this.placementId, 6000, 106001);
                 }
             }

             // The event text is code, colon, message; e.g. code 5004 with message timeout gives
             // "5004:timeout".
             this.tracker.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
             super.requestAd(this.tracker);
             if (this.callback != null) {
                 this.callback.onPlatformError(this.placementId, this.sessionId, error);
             }
         } else {
             if (this.expressListener != null) {
            this.expressListener.onSjmAdError(error);
             }

             this.tracker.setEvent("Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
             super.requestAd(this.tracker);
         }

     }

     @Override
     public void onSjmAdLoaded()
     {
         super.onSjmAdLoaded();
         // Once loading is cleared, later errors go to expressListener rather than the fallback
         // callback.
         this.loading = false;
         this.tracker.setEvent("Event_Load", "onSjmAdLoaded");
         super.requestAd(this.tracker);
     }

 }
