/*
 * Loads one native express ad through an AdRequest and renders it as a poster with a close button
 * inside the host container. loadAd settles the expected width and height from the configured size
 * or the screen width, then starts the request. onAdLoaded stores the ad, makes the container
 * visible and empty, reports the load and renders it unless loadOnly is set. renderAd creates the
 * views that hideAd hides, while onCancel clears and hides the container itself. Pricing follows
 * the configured price until an ad is loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.config.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;

import org.json.JSONObject;

import adbase.BaseExpressAd;

import sjm.xuitls.x;

import request.AdRequest;

import adinfo.AdInfo;

import callback.AdCallback;

public class NativeExpressAd2 extends BaseExpressAd implements AdCallback {
    public AdRequest adRequest;
    public AdInfo adInfo;
    public boolean rendered;
    public int expectedWidth = 0;// 广告的宽
    public int expectedHeight = 0;// 广告的高

    public SjmNativeAdContainer adContainer; // 广告容器
    public ImageView posterView;
    public ImageView closeButton;

    /**
     * This object is the request's callback; each request carries oaid, debug_mode and a 0.01 bid
     * floor.
     */
    public NativeExpressAd2(Activity activity, String placementId, SjmNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, placementId, adListener, container);
        if (adRequest == null) {
            adRequest = new AdRequest(getActivity(), placementId, this);
        }
        adRequest.put("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.put("debug_mode", true);
        adRequest.put("bid_floor", 0.01d);
    }

    /**
     * A missing sharing key means 0.8 and a missing or non-numeric price means 400; parse failures
     * are swallowed.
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
     * After a load the price is adInfo.k() times 100, truncated, so 1.999 gives 199.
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


    @Override
    public void onAdFinished() {
        if (adInfo != null) {
            adInfo.r();
        }
    }

    /**
     * Share-adjusted price: ecpm 199 at ratio 0.8 gives 159, truncated from 159.2.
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


    /**
     * The base show runs first, then the ad is drawn into the current container.
     */
    @Override
    public void show() {
        super.show();
        renderAd(container);
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }

    /**
     * Does nothing when the container is empty, so no closed event is sent then; the hidden
     * container becomes visible again in the next handleAdLoaded.
     */
    @Override
    public void onCancel() {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }

    @Override
    public void onConfirm() {

    }


    /**
     * Reason 0 becomes code 105 with "no data"; any other reason becomes 101 with the winner price
     * as text.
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


    @Override
    public void onRelease() {

    }

    /**
     * Sets loadOnly here as well as in the base; handleAdLoaded reads it to decide whether to
     * render at once.
     */
    @Override
    public void setLoadOnly(boolean loadOnly) {
        super.setLoadOnly(loadOnly);
        this.loadOnly = loadOnly;
    }


    public static void closeAd(NativeExpressAd2 ad) {
        ad.hideAd();
    }

    /**
     * Size values of 0 or less are ignored, and the expected sizes persist between loads, so a
     * later load without a size keeps the earlier width; rendered is reset for each load.
     */
    public final void loadAd() {
        this.rendered = false;
        if (size != null) {
            if (size.getWidth() > 0) {
                expectedWidth = size.getWidth();
            }
            if (size.getHeight() > 0) {
                expectedHeight = size.getHeight();
            }
        }
        if (expectedWidth == 0) {
            expectedWidth = getScreenWidthDp(getActivity());
        }
        adRequest.load();
    }

    /**
     * Screen width in pixels divided by density, rounded half up: 1080 px at density 2.75 gives
     * 392.73 plus 0.5, which truncates to 393.
     */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (dm.widthPixels / density + 0.5f);
    }


    /**
     * Uses the views kept by renderAd, so it needs a prior render; closed is reported even when
     * the container was already empty.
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


    /**
     * Makes the container visible and empty before the loaded callback; it displays itself unless
     * loaded with loadOnly.
     */
    public void handleAdLoaded(AdInfo adData) {
        this.adInfo = adData;
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        onSjmAdLoaded();
        if (!loadOnly) {
            show();//触发自动展示
        }
    }


    @Override
    public void onAdLoaded(Object obj) {
        handleAdLoaded((AdInfo) obj);
    }

    /**
     * String concatenation turns a null description into the text "null" rather than passing null
     * on.
     */
    @Override
    public void onAdError(AdError error) {
        onSjmAdError(new SjmAdError(error.getErrorCode(), "" + error.getErrorDescription()));
    }

    /**
     * Each call inflates a new layout and replaces everything in the container, so the view fields
     * refer to the latest render; adInfo.t gets the poster after it is attached, and the show
     * event comes last.
     */
    public final void renderAd(ViewGroup container) {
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
                closeAd(NativeExpressAd2.this);
            }
        });

        x.image().bind(posterView, adInfo.j());
        container.removeAllViews();
        container.addView(mDialogLayout);
        adInfo.t(posterView);
        onSjmAdShow();
    }


}
