/*
 * Wraps one Kuaishou full-screen video. load resets the held ad and the shown flag, then sends the
 * request. onFullScreenVideoAdLoad keeps the first ad and reports loaded and cached together. show
 * plays the ad once and otherwise reports not-loaded or already-shown; later play events map onto
 * the base class's events. Prices come from setConfig and from the network's reported eCPM.
 */
package adapter.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import java.util.List;

import org.json.JSONObject;

import adbase.FullScreenVideoAdBase;

/**
 * Kuaishou full-screen video: one ad per load, shown once. Its price is the eCPM the network
 * reports, else the configured price, scaled by the configured sharing.
 */
public class KsFullScreenVideoAd extends FullScreenVideoAdBase implements KsLoadManager.FullScreenVideoAdListener,
        com.kwad.sdk.api.KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public com.kwad.sdk.api.KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * True from the first show until the next load, so each loaded ad plays at most once.
     */
    public boolean shown;

    public KsFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void setConfig(JSONObject config) {
        super.setConfig(config);
        try {
            // A sharing value that is not a number leaves priceRatio unchanged, because the
            // exception is caught and ignored.
            priceRatio = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        // A missing price defaults to 200.
        ecpm = config.optInt("price", 200);
    }

    @Override
    public int getEcpm() {
        // The network's eCPM is used only when it is positive; otherwise getEcpm returns the
        // configured price.
        if (fullScreenVideoAd != null && fullScreenVideoAd.getECPM() > 0) {
            return fullScreenVideoAd.getECPM();
        }
        return ecpm;
    }

    @Override
    public int getRealEcpm() {
        // For example, an eCPM of 200 with sharing 0.8 gives 160; the int cast drops any fraction.
        return (int) (getEcpm() * priceRatio);
    }

    @Override
    public void load() {
        long posId;
        try {
            posId = Long.parseLong(adId);
        } catch (NumberFormatException e) {
            onSjmAdError(new SjmAdError(999995, "Kuaishou ad id is not a number: " + adId));
            return;
        }
        // Clearing the ad before the request means a show during the request reports not loaded
        // instead of replaying the old ad.
        fullScreenVideoAd = null;
        shown = false;
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(posId).build(), this);
    }

    @Override
    public void show() {
        if (fullScreenVideoAd == null) {
            reportNotLoaded();
        } else if (shown) {
            reportAlreadyShown();
        } else {
            // Set before the network call, so any later show is refused from this point on.
            shown = true;
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
            fullScreenVideoAd.showFullScreenVideoAd(getActivity(), null);
        }
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(List<com.kwad.sdk.api.KsFullScreenVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            // Nothing is kept from an empty result, and the error goes out through onSjmAdError.
            onSjmAdError(new SjmAdError(88888, "没有获取到广告内容"));
            return;
        }
        fullScreenVideoAd = ads.get(0);
        // The network hands the ad over with its video ready.
        onSjmAdLoaded();
        onSjmAdVideoCached();
    }

    @Override
    public void onVideoPlayStart() {
        onSjmAdShow();
    }

    @Override
    public void onVideoPlayEnd() {
        onSjmAdVideoComplete();
    }

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onPageDismiss() {
        onSjmAdClosed();
    }
}
