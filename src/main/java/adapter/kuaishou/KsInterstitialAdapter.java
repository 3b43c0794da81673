/*
 * Loads one SDK interstitial ad, shows it, and passes its events and bid price back through the
 * InterstitialAdBase callbacks. load drops any held ad, clears adShown and requests a new one.
 * onInterstitialAdLoad keeps the first ad and reports loaded. show plays that ad once through
 * showLoadedAd, which builds the play config from the muted flag and makes this adapter the ad's
 * interaction listener. For bidding, getRealEcpm supplies the bid, onAdFinished confirms a win and
 * onBiddingFail reports a loss.
 */
package adapter.kuaishou;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import java.util.List;

import org.json.JSONObject;

import adbase.InterstitialAdBase;

public class KsInterstitialAdapter extends InterstitialAdBase implements KsInterstitialAd.AdInteractionListener,
        KsLoadManager.InterstitialAdListener {
    /**
     * The tag is taken from the base class name, not from this class.
     */
    public static final String TAG = InterstitialAdBase.class.getSimpleName();


    public KsInterstitialAdapter(Activity activity, String posId, SjmInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    /**
     * Set once the held ad has been shown and cleared by load.
     */
    public boolean adShown;


    //上报曝光失败信息
    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        // A zero reason reports code 3 with an empty reason object. Otherwise the report uses code
        // 2 with the winner's price and mapped name. Nothing is reported when no ad is held.
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        if (ksInterstitialAd != null) {
            if (reason == 0) {
                ksInterstitialAd.reportAdExposureFailed(3, failedReason);
            } else {
                failedReason.setWinEcpm(winnerPrice);//获胜方出价
                failedReason.setAdnType(2);
                // mapAdnName calls equals on winnerAdn, so a null winnerAdn throws here.
                failedReason.setAdnName(mapAdnName(winnerAdn));
                ksInterstitialAd.reportAdExposureFailed(2, failedReason);
            }
        }

    }

    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try {
            // Parsed from "sharing", which gives 0.8 when the key is absent; a value that does not
            // parse leaves priceRatio as it was.
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // The fallback bid used when the ad's ECPM is not positive.
            ecpm = config.optInt("price", 200);
        } catch (Throwable e) {

        }
    }


    public KsInterstitialAd ksInterstitialAd;

    @Override
    public int getEcpm() {
        return ksInterstitialAd.getECPM();

    }

    @Override
    public void onAdFinished() {
        if (ksInterstitialAd != null)
            ksInterstitialAd.setBidEcpm(ksInterstitialAd.getECPM(), 1L);
    }

    @Override
    public void showOn(Activity activity) {
        // The given activity is ignored; the ad is shown on the activity held by the base.
        show();
    }

    @Override
    public void show() {
        if (ksInterstitialAd != null) {
            // adShown lets a loaded ad play once; a second show call reports already-shown until
            // load clears the flag.
            if (!adShown) {
                showLoadedAd();
                adShown = true;
            } else {
                this.reportAlreadyShown();
            }
        } else {
            this.reportNotLoaded();
        }

    }

    @Override
    public void load() {
        // loadAd runs before the flag is cleared, so if adId does not parse, the
        // NumberFormatException leaves load and adShown keeps its old value.
        loadAd();
        adShown = false;
    }

    @Override
    public int getRealEcpm() {
        // With a positive ECPM the bid is the ECPM scaled by priceRatio, for example 1000 * 0.8 =
        // 800, and ecpm keeps the raw ECPM; otherwise the configured price (default 200) is
        // returned. Throws when no ad is held.
        if (ksInterstitialAd.getECPM() > 0) {
            ecpm = ksInterstitialAd.getECPM();
            return (int) (ksInterstitialAd.getECPM() * priceRatio);
        }
        return ecpm;
    }

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onAdClosed() {
        onSjmAdClosed();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }


    /**
     * Matching is exact and case-sensitive: "TT" and "csjbd" share one name, "gdt" and "BD" each
     * have their own, and anything else gives "other".
     */
    public final String mapAdnName(String winApp) {
        String ret = "";
        // 穿山甲
        if (winApp.equals("TT") || winApp.equals("csjbd")) {
            ret = "chuanshanjia";
        }
        // 优量汇
        else if (winApp.equals("gdt")) {
            ret = "guangdiantong";
        } else if (winApp.equals("BD")) {
            ret = "baidu";
        } else {
            ret = "other";
        }

        return ret;
    }


    // 请求插屏广告
    public final void loadAd() {
        if (ksInterstitialAd != null) {
            // The previous ad is dropped first, so between a reload and the load callback show
            // reports not-loaded.
            ksInterstitialAd = null;
        }
        // adId must parse as a long; no ad count is set on this scene.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, this);// 请求插屏广告
    }

    // 展示广告
    public final void showLoadedAd() {
        // 设置视频播放相关的参数
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(!muted).build();

        if (ksInterstitialAd != null) {
            ksInterstitialAd.setAdInteractionListener(this);
            ksInterstitialAd.showInterstitialAd(getActivity(), config);
        } else {
            // Reached only when showLoadedAd is called directly with no ad, because show checks
            // for null first.
            onSjmAdError(new SjmAdError(40003, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }


    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
        if (ads != null && ads.size() > 0) {
            // Only the first ad is kept.
            ksInterstitialAd = ads.get(0);
        } else {
            // A null or empty result is reported as error 99879, and loaded is not reported.
            onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }

        onSjmAdLoaded();
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onSkippedAd() {
        // A skip is reported as a close, the same as onAdClosed.
        onSjmAdClosed();
    }

    @Override
    public void onPageDismiss() {

    }


    @Override
    public void onRequestResult(int adNumber) {

    }


}
