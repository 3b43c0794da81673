/*
 * Loads a single SDK feed ad for one express slot and renders it into the container given at
 * construction. load sends a request for one ad, with this adapter as the callback. onFeedAdLoad
 * keeps the first ad, reports it loaded and, unless loadOnly is set, calls show, which makes this
 * adapter the ad's interaction listener and puts the feed view in the container. For bidding,
 * getRealEcpm derives the bid from the ad's ECPM or from the configured price, onAdFinished
 * reports a win to the SDK, and onBiddingFail reports a loss.
 */
package adapter.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.List;

import org.json.JSONObject;

import adbase.BaseExpressAd;

/**
 * 快手信息流渲染广告
 */
public class KsFeedExpressAdapter extends BaseExpressAd implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {

    public KsFeedAd ksFeedAd;
    public boolean loadInProgress;


    public KsFeedExpressAdapter(Activity activity, String adId, SjmNativeExpressAdListener sjmExpressAdListener, ViewGroup container) {
        super(activity, adId, sjmExpressAdListener, container);
    }


    //上报曝光失败信息
    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        // A zero reason reports code 3 with an empty reason object. Any other reason fills in the
        // winner's price and mapped name and reports code 2. Nothing is reported when no ad has
        // been loaded.
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        if (ksFeedAd != null) {
            if (reason == 0) {
                ksFeedAd.reportAdExposureFailed(3, failedReason);
            } else {
                failedReason.setWinEcpm(winnerPrice);//获胜方出价
                failedReason.setAdnType(2);
                failedReason.setAdnName(mapAdnName(winnerAdn));
                ksFeedAd.reportAdExposureFailed(2, failedReason);
            }
        }

    }

    /**
     * Matching is exact and case-sensitive, so "tt" falls through to "other". "TT" and "csjbd"
     * share one name, "gdt" and "BD" each have their own, and a null winApp throws.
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

    @Override
    public void applyConfig(JSONObject config) {
        super.applyConfig(config);
        try {
            // "sharing" is read as a string and parsed, giving 0.8 when the key is absent; a value
            // that does not parse leaves priceRatio unchanged.
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // "price" defaults to 200 and is the fallback bid that getRealEcpm returns when the ad
            // reports no positive ECPM.
            ecpm = config.optInt("price", 200);
        } catch (Throwable e) {

        }
    }


    @Override
    public int getEcpm() {
        return ksFeedAd.getECPM();

    }

    @Override
    public void onAdFinished() {
        // Confirms the ad's own ECPM as the winning bid; this is skipped when nothing was loaded.
        if (ksFeedAd != null)
            ksFeedAd.setBidEcpm(ksFeedAd.getECPM(), 1L);
    }

    @Override
    public void show() {
        // The listener is set on every show so that the SDK's click, show and dislike callbacks
        // reach this adapter.
        ksFeedAd.setAdInteractionListener(this);
        View expressView = ksFeedAd.getFeedView(this.getActivity());
        if (expressView != null) {
            // Earlier content is removed so only this ad's view is in the container; a null view
            // leaves the container untouched.
            container.removeAllViews();
            container.addView(expressView);
        }
    }

    @Override
    public void load() {
        loadFeedAd();
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }


    // 请求信息流广告
    public final void loadFeedAd() {
        loadInProgress = true;
        try {
            // Each request asks for exactly one ad. adId must parse as a long; otherwise the
            // exception is caught and reported as error 999995 without calling the SDK.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)).adNum(1).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, this);// 请求信息流广告
        } catch (Exception e) {
            onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    public void onAdClicked() {
        onSjmAdClicked();
    }

    public void onAdShow() {
        onSjmAdShow();
    }

    public void onDislikeClicked() {
        // The close is reported only when an ad view is present, so a dislike on an empty
        // container is ignored. The container is also hidden.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }


    public void onDownloadTipsDialogShow() {


    }

    public void onDownloadTipsDialogDismiss() {

    }


    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }


    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // The container is made visible before the result is checked, because onDislikeClicked may
        // have hidden it.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (ads == null || ads.isEmpty()) {
            onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        // Only the first ad is kept, even if the SDK returns more.
        ksFeedAd = ads.get(0);
        onSjmAdLoaded();
        // Auto-renders unless loaded with loadOnly.
        if (!loadOnly) {
            show();
        }
    }


    @Override
    public int getRealEcpm() {
        // A positive ECPM gives ECPM * priceRatio as the bid, for example 500 * 0.8 = 400, and
        // ecpm stores the raw ECPM; otherwise the configured price (default 200) is used.
        if (ksFeedAd.getECPM() > 0) {
            ecpm = ksFeedAd.getECPM();
            return (int) (ksFeedAd.getECPM() * priceRatio);
        }
        return ecpm;
    }
}
