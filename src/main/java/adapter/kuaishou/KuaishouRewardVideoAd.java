/*
 * Adapts a Kuaishou SDK rewarded video ad to the base reward-ad callbacks. loadAd requests ads for
 * the numeric posId and keeps the first one in rewardVideoAd. show or showOn then plays that ad,
 * with a landscape config if set, and forwards playback, click, close and reward events as
 * onSjmAd* calls. applyConfig sets the revenue share, fallback price and orientation that
 * getRealEcpm and show read. The bidding hooks report a win or a loss back to the SDK for the ad
 * held.
 */
package adapter.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import adbase.BaseRewardAd;

public class KuaishouRewardVideoAd extends BaseRewardAd {
    public KsRewardVideoAd rewardVideoAd;
    public boolean landscape = false;
    public KuaishouRewardVideoAd(Activity activity, String appId, SjmRewardVideoAdListener listener, boolean immersive) {
        super(activity,appId,listener,immersive);
    }
    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        // Each option is parsed in its own try, so a bad value leaves only that field as it was.
        // Missing keys take the defaults, such as sharing "0.8" and price 200.
        try {
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable ignored) {
        }
        try {
            ecpm = config.optInt("price", 200);
        } catch (Throwable ignored) {
        }
        try {
            landscape = config.optBoolean("isLandscape", false);
        } catch (Throwable ignored) {
        }

    }
    @Override
    public void show() {
        // Both show paths differ only in the activity: landscape adds a config built with
        // showLandscape(true), and otherwise the config passed is null.
        if(landscape){
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true).build();
            showAd(getActivity(), playConfig);
        }else {
            showAd(getActivity(),null);
        }
    }
    @Override
    public void showOn(Activity activity) {
        if(landscape){
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true).build();
            showAd(activity, playConfig);
        }else {
            showAd(activity,null);
        }
    }
    /**
     * Maps the winning network's code to the name sent in a bidding-failure report. TT and csjbd
     * share one name, and any unlisted code becomes "other".
     */
    public final String toAdnName(String adnName) {
        if (adnName.equals("TT") || adnName.equals("csjbd")) {
            return "chuanshanjia";
        } else if (adnName.equals("gdt")) {
            return "guangdiantong";
        } else if (adnName.equals("BD")) {
            return "baidu";
        }
        return "other";
    }
    @Override
    public int getEcpm(){
       // Reads the price from the SDK ad, so it needs an ad loaded; until loadRewardVideo
       // succeeds, rewardVideoAd is null.
       return rewardVideoAd.getECPM();
    }
    @Override
    public int getRealEcpm() {

        // A positive SDK price wins and is cached in ecpm; otherwise the configured price is used.
        // Both are scaled by priceRatio and truncated, so 300 × 0.8 gives 240, and with no SDK
        // price the default 200 × 0.8 gives 160.
        if (rewardVideoAd.getECPM() > 0) {
            ecpm = rewardVideoAd.getECPM();
            return (int) (rewardVideoAd.getECPM() * priceRatio);
        }
        return (int) (ecpm * priceRatio);
    }
    @Override
    public void loadAd(){
        loadRewardVideo();
    }

    public   void loadRewardVideo(){
        // Cleared first so that showAd reports no ad, rather than replaying the old one, until a
        // new ad arrives. posId must parse as a long, or no request is made.
        rewardVideoAd = null;
        KsScene scene = new KsScene.Builder(
                Long.parseLong(posId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene,
                new KsLoadManager.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        SjmAdError error=new  SjmAdError(code,message);
                        onSjmAdError(error);
                    }

                    @Override
                    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                        // Only the first ad is kept, and an empty result is reported as an error
                        // rather than a load.
                        if (adList == null || adList.size() == 0) {
                            SjmAdError error=new  SjmAdError(88888,"没有获取到广告内容");
                            onSjmAdError(error);
                            return;
                        }
                        rewardVideoAd = adList.get(0);
                        // Loaded and video-cached are both reported here, in that order.
                        onSjmAdLoaded(posId);
                        onSjmAdVideoCached();
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

                    }
                });
    }
    public final void showAd(Activity activity, KsVideoPlayConfig playConfig) {

        // An ad that is missing or no longer enabled is reported as an error, and nothing is
        // shown.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            onSjmAdError(new SjmAdError(999001,"暂无可用激励视频广告，请等待缓存加载或者重新刷新"));
            return;
        }
        // The listener is attached before showRewardVideoAd so that events during playback reach
        // it. The reward is granted by the onRewardVerify() without arguments.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
                onSjmAdClicked();
            }

            @Override
            public void onPageDismiss() {
                onSjmAdClosed();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                onSjmAdError(new SjmAdError(code,""+extra));
            }

            @Override
            public void onVideoPlayEnd() {
                onSjmAdVideoComplete();
            }

            @Override
            public void onVideoPlayStart() {

                onSjmAdShow();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {

            }

            @Override
            public void onRewardVerify(Map<String, Object> map) {

            }

            @Override
            public void onRewardVerify() {
                onSjmAdReward(posId);
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
            }
        });

        rewardVideoAd.showRewardVideoAd(activity,playConfig);

        // The ad is marked shown only after the show call has been made.
        super.markShown();
    }
    @Override
    public void onAdFinished() {
        // On a win, the ad's own price is reported back as the bid price.
        if (rewardVideoAd != null) {
            rewardVideoAd.setBidEcpm(rewardVideoAd.getECPM(), 1l);
        }
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        // The reason object is built first, but when no ad is held nothing is reported.
        if (rewardVideoAd == null)
            return;

        if (reason == 0) {
            // Reason 0 sends reason 3 with an empty reason object; any other sends reason 2 with
            // the winner's price and network.
            rewardVideoAd.reportAdExposureFailed(3, failedReason);
        } else {
            failedReason.setWinEcpm(winnerPrice);
            failedReason.setAdnType(2);
            failedReason.setAdnName(toAdnName(winnerAdn));
            rewardVideoAd.reportAdExposureFailed(2, failedReason);
        }

    }



}
