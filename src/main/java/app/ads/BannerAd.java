/*
 * Draws a banner ad, fetched through an AdRequest, as a tappable poster with a close button inside
 * the host container. load clears the container and starts the request, which answers through
 * onAdLoaded or onAdError. A loaded ad is stored in adInfo and shown at once unless loadOnly is
 * set. showAd builds the views that hideAd later hides, so the close path depends on a prior show.
 * Prices come from config until an ad is loaded, after which adInfo supplies them.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.config.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import adbase.BannerAdBase;

import sjm.xuitls.x;

import request.AdRequest;

import adinfo.AdInfo;

import callback.AdCallback;

public class BannerAd extends BannerAdBase implements AdCallback {
    public AdRequest adRequest;
    public AdInfo adInfo;
    public SjmNativeAdContainer adContainer; // 广告容器
    public ImageView posterView;
    public ImageView closeButton;



    /**
     * The request gets this object as its callback, so load results arrive in onAdLoaded and
     * onAdError; each request carries the device id as oaid and a bid floor of 0.01.
     */
    public BannerAd(final Activity activity, String placementId, SjmBannerAdListener adListener) {
        super(activity, placementId, adListener);
        if (adRequest == null) {
            adRequest = new AdRequest(getActivity(), placementId, this);
        }
        adRequest.put("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.put("debug_mode", true);
        adRequest.put("bid_floor", 0.01d);
    }

    public BannerAd(final Activity activity, String placementId, SjmBannerAdListener adListener, ViewGroup container) {
        super(activity, placementId, adListener, container);
        if (adRequest == null) {
            adRequest = new AdRequest(getActivity(), placementId, this);
        }
        adRequest.put("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.put("debug_mode", true);
        adRequest.put("bid_floor", 0.01d);
    }


    /**
     * A missing sharing key gives a ratio of 0.8, and a missing or non-numeric price gives 400; an
     * unparsable sharing string is swallowed and leaves priceRatio as it was.
     */
    @Override
    public void setConfig(JSONObject jConfig) {
        super.setConfig(jConfig);
        try {
            priceRatio = Float.parseFloat(jConfig.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }
        try {
            ecpm = jConfig.optInt("price", 400);
        } catch (Throwable t) {
        }
    }

    /**
     * Once an ad is loaded, ecpm is replaced by adInfo.k() times 100, truncated, so 3.456 gives
     * 345; before that the configured price is returned.
     */
    @Override
    public int getEcpm() {
        try {
            if (adInfo != null) {
                ecpm = (int) (adInfo.k() * 100d);
            }
        } catch (Throwable e) {
        }
        return ecpm;
    }


    /**
     * A reason of 0 is passed on as code 105 with "no data", any other reason as code 101 with the
     * winning price as text, for example 101 and "350"; nothing is sent when no ad was loaded.
     */
    @Override
    public void onBiddingFail(int reason, int winnerPrice,String msg) {
        if (adInfo != null) {
            if (reason == 0) {
                adInfo.q(105,"no data");
            } else {
                adInfo.q(101, winnerPrice + "");
            }
        }
    }

    /**
     * Net price after the revenue share: with ecpm 400 and priceRatio 0.8 this returns 320, after
     * refreshing ecpm from the loaded ad as getEcpm does.
     */
    @Override
    public int getRealEcpm() {
        try {
            if (adInfo != null) {
                ecpm = (int) (adInfo.k() * 100d);
            }
        } catch (Throwable t) {
        }
        return (int) (ecpm * priceRatio);
    }

    @Override
    public void onAdFinished() {
        if (adInfo != null) {
            adInfo.r();
        }
    }

    @Override
    public void show() {
        showAd(container);
    }

    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
    }


    @Override
    public void load() {
        super.load();
        // Clearing before the request removes the previous banner even if the new load then fails.
        clearContainer();
        adRequest.load();
    }

    @Override
    public void setState(int status) {
        super.setState(status);
    }


    public final void clearContainer() {
        if (container != null && adRequest != null) {
            container.removeAllViews();//移除相关view
        }
    }

    /**
     * onSjmAdLoaded runs before any automatic show, so listeners hear of the load first.
     */
    public void handleAdLoaded(AdInfo adData) {
        this.adInfo = adData;
        onSjmAdLoaded();
        if (!loadOnly) {
            show();//触发自动展示
        }
    }

    @Override
    public void onAdLoaded(Object obj) {
        handleAdLoaded((AdInfo) obj);
    }

    @Override
    public void onAdError(AdError error) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorDescription()));
    }

    /**
     * Inflates a fresh layout on every call, so the view fields point at the latest banner; the
     * container's old views are removed before the new layout is added, leaving one banner in it.
     */
    public final void showAd(ViewGroup container) {
        // 将Container 显示
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mDialogLayout = inflater.inflate(R.layout.sjm_express_view, null);
        adContainer = mDialogLayout.findViewById(R.id.sjm_nativeAdContainer);
        posterView = mDialogLayout.findViewById(R.id.sjm_img_poster);
        closeButton = mDialogLayout.findViewById(R.id.sjm_close_iv);
        adContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSjmAdClicked();
                adInfo.s(v);
                adInfo.u();

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAd(BannerAd.this);
            }
        });
        x.image().bind(posterView, adInfo.j());
        container.removeAllViews();
        container.addView(mDialogLayout);
        // adInfo.t receives the poster only after it is attached to the container, and the show
        // event fires last.
        adInfo.t(posterView);
        onSjmAdShow();
    }

    public static void dismissAd(BannerAd ad) {
        ad.hideAd();
    }


    /**
     * Reads the views saved by showAd, so it needs a prior show; the closed event is reported
     * whether or not the container still held views.
     */
    public final void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        onSjmAdClosed();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRelease() {

    }
}
