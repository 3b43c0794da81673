/*
 * Loads a splash ad through a SplashAdRequest, which both fetches the ad and shows it into a
 * container. load and loadAndShow start the request; onAdLoaded stores the result and reports the
 * load, then asks the request to show into the container unless loadOnly is set. Click, skip, show
 * and dismiss events from the request pass straight to the base listener methods.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.shu.priory.config.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import adbase.BaseSplashAd;

import request.SplashAdRequest;

import adinfo.SplashAdInfo;

import callback.SplashCallback;

public class SplashAd2 extends BaseSplashAd implements SplashCallback {
    public SplashAdRequest adRequest;
    public SplashAdInfo adInfo;
    public boolean adLoaded = false;


    /**
     * The request is created unconditionally here and also carries a count_down of 5 and
     * download_alert.
     */
    public SplashAd2(Activity activity, SjmSplashAdListener adListener, String placementId,
                     int timeout) {
        super(activity, adListener, placementId, timeout);
        adRequest = new SplashAdRequest(getActivity(), placementId, this);
        adRequest.put("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.put("count_down", 5);
        adRequest.put("download_alert", true);
        adRequest.put("debug_mode", true);
        adRequest.put("bid_floor", 0.01d);
    }

    /**
     * Defaults are 0.8 for the share and 200 for the price, lower than the 400 used by the other
     * formats.
     */
    @Override
    public void setConfig(JSONObject jConfig) {
        super.setConfig(jConfig);
        try {
            priceRatio = Float.parseFloat(jConfig.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }
        try {
            ecpm = jConfig.optInt("price", 200);
        } catch (Throwable t) {
        }
    }

    /**
     * After a load the price is adInfo.a() times 100, truncated, so 1.2 gives 120.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                ecpm = (int) (adInfo.a() * 100d);
            }
        } catch (Throwable e) {
        }
        return ecpm;
    }

    @Override
    public void onBiddingFail(int reason, int winnerPrice,String msg) {
        if (adInfo != null) {
            if (reason == 0) {
                adInfo.b(105,"no data");
            } else {
                adInfo.b(101, winnerPrice + "");
            }
        }
    }

    /**
     * With the 0.8 default ratio, 120 gives 96.
     */
    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                ecpm = (int) (adInfo.a() * 100d);
            }
        } catch (Throwable t) {
        }
        return (int) (ecpm * priceRatio);
    }

    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
        adRequest.show(container);
    }

    @Override
    public void load() {
        super.load();
        adLoaded = false;
        adRequest.load();
    }

    /**
     * Only the load starts here; the display happens in handleAdLoaded, which shows into the
     * container field unless loadOnly is set.
     */
    @Override
    public void loadAndShow(ViewGroup container) {
        super.loadAndShow(container);
        adRequest.load();
    }


    /**
     * The ad info is stored before the loaded callback; unless load-only, the request shows into the
     * container.
     */
    public void handleAdLoaded(SplashAdInfo adData) {
        this.adInfo = adData;
        super.onSjmAdLoaded();
        if (!loadOnly) {
            adRequest.show(container);
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        handleAdLoaded((SplashAdInfo) obj);
    }

    /**
     * Uses the error's message, where the other formats use its description.
     */
    @Override
    public void onAdError(AdError error) {
        super.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage()));
    }

    /**
     * With no loaded ad this does nothing.
     */
    @Override
    public void show() {
        if (adInfo != null) {
            adInfo.c();
        }
    }


    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdSkip() {
        super.onSjmAdSkipped();
    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdDismiss() {
        super.onSjmAdClosed();
    }



    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onRelease() {

    }
}
