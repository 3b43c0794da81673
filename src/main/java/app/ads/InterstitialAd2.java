/*
 * Loads one interstitial ad through an AdRequest and shows it in a dialog built from a
 * native-style layout. load starts the request; onAdLoaded stores the result in adInfo and reports
 * the load without showing, so the host calls show or showOn afterwards. showOn fills the title,
 * text and poster, and opens the dialog and reports the show only once the poster image has
 * loaded. An empty image address or an image failure is reported as an error instead. The dialog
 * field links showing with the close button.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shu.priory.config.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.core.DeviceId.SjmDeviceId;
import com.sjm.sjmsdk.utils.SjmCommonDialog;

import org.json.JSONObject;

import adbase.InterstitialAdBase;

import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

import request.AdRequest;

import callback.LoadCallback;

import adinfo.AdInfo;

import callback.AdCallback;

public class InterstitialAd2 extends InterstitialAdBase implements AdCallback {
    public AdRequest adRequest;
    public AdInfo adInfo;
    public boolean adReady;
    public View adView;
    public SjmCommonDialog dialog;

    /**
     * Registers this object as the request's callback and sets oaid, debug_mode and a 0.01 bid
     * floor on each request.
     */
    public InterstitialAd2(Activity activity, String placementId, SjmInterstitialAdListener adListener) {
        super(activity, placementId, adListener);
        if (adRequest == null) {
            adRequest = new AdRequest(getActivity(), placementId, this);
        }
        adRequest.put("oaid", SjmDeviceId.getDeviceId(getActivity()));
        adRequest.put("debug_mode", true);
        adRequest.put("bid_floor", 0.01d);
    }

    /**
     * Defaults are 0.8 for the share ratio and 400 for the price; an unparsable sharing string
     * leaves priceRatio unchanged.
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
     * Returns adInfo.k() times 100, truncated, once an ad is loaded (2.5 gives 250), and the
     * configured price before that.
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
     * Reason 0 goes to adInfo.q as 105 with "no data"; any other reason goes as 101 with the
     * winner price as text.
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
     * Applies the revenue share to the refreshed ecpm: 250 at ratio 0.8 gives 200.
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


    /**
     * Shows the loaded ad on the app's activity.
     */
    @Override
    public void show() {
        showOn(getActivity());
    }

    @Override
    public void load() {
        adReady = false;
        adRequest.load();
    }

    @Override
    public void showOn(Activity activity) {
        // Without a loaded ad nothing is inflated and only reportNotLoaded runs.
        if (adInfo == null) {
            reportNotLoaded();
            return;
        }
        adView = LayoutInflater.from(activity).inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView tv_title = adView.findViewById(R.id.sjm_native_title);
        TextView tv_text = adView.findViewById(R.id.sjm_native_text);
        ImageView baidulogo = adView.findViewById(R.id.sjm_native_baidulogo);
        final ImageView poster = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton close = adView.findViewById(R.id.sjm_button_close);
        FrameLayout bg = adView.findViewById(R.id.sjm_bd_fl);
        // dialog is created in showImage, the one place adView is put on screen, so it is set when
        // this button is tapped; it is cleared so a later show builds a new one.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                onSjmAdClosed();
            }
        });
        tv_title.setText(adInfo.l());
        tv_text.setText(adInfo.i());
        // An empty image address ends the show with error 10500 before any image request, so no
        // dialog opens.
        if (TextUtils.isEmpty(adInfo.j())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        // The dialog opens only on a successful image load, so the show event never fires for a
        // poster that failed; a failure is reported as error 10501 instead.
        x.image().bind(poster, adInfo.j(), new LoadCallback() {
            public void showImage(Drawable drawable) {
                // 显示dialog
                dialog = new SjmCommonDialog(getActivity(), adView);
                dialog.show();
                adInfo.t(poster);
                notifyShow(InterstitialAd2.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                notifyError(InterstitialAd2.this, new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onSuccess(Object obj) {
                showImage((Drawable) obj);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        // A tap anywhere on the background frame counts as a click: the listener hears first, then
        // adInfo gets the tapped view.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(InterstitialAd2.this);
                adInfo.s(v);
                adInfo.u();
            }
        });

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
     * Stores the ad without showing it; the host must call show.
     */
    public void handleAdLoaded(AdInfo adData) {
        this.adInfo = adData;
        onSjmAdLoaded();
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

    /**
     * Static forwarders that let the anonymous callbacks raise the base class's events on this
     * instance.
     */
    public static void notifyShow(InterstitialAd2 ad) {
        ad.onSjmAdShow();
    }

    public static void notifyClick(InterstitialAd2 ad) {
        ad.onSjmAdClicked();
    }

    public static void notifyError(InterstitialAd2 ad, SjmAdError error) {
        ad.onSjmAdError(error);
    }

    public static Activity getActivity(InterstitialAd2 ad) {
        return ad.getActivity();
    }

}
