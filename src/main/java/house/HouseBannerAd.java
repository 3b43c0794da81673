package house;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sjm.sjmdaly.R;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;

import adbase.BannerAdBase;
import ads.base.BaseAd;
import app.ad.action.DeepLinkAction;
import app.ad.action.ViewDetailAction;
import app.download.AppAd;
import dsp.DspAdHandler;
import net.HttpRequest;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

/**
 * The product's own (house) banner: fetches the placement's house ad from the DSP server (the
 * placement's load_type goes with the request), shows its image in the container and runs its
 * click action: the app's download or launch, its deep link, or its landing page.
 */
public class HouseBannerAd extends BannerAdBase implements HttpRequest.Callback {
    public static final String BANNER_PATH = "/dsp/banner";

    public final int loadType;
    public SjmDspAdItemData item;
    public DspAdHandler action;

    public HouseBannerAd(Activity activity, String adId, SjmBannerAdListener listener, int loadType) {
        this(activity, adId, listener, null, loadType);
    }

    public HouseBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container, int loadType) {
        super(activity, adId, listener, container);
        this.loadType = loadType;
    }

    @Override
    public void load() {
        // Example: adId "a b" with loadType 1 requests
        // <baseUrl>/dsp/banner?adId=a%20b&load_type=1. Only the adId is encoded, not the base URL.
        HttpRequest.get(SjmSdkConfig.instance().baseUrl + BANNER_PATH + "?adId=" + Uri.encode(adId)
                + "&load_type=" + loadType, "banner", this);
    }

    @Override
    public void onFailure(HttpException ex, String msg) {
        onSjmAdError(new SjmAdError(ex.getCode(), msg));
    }

    @Override
    public void onSuccess(int code, String msg, JSONObject json, String type) {
        JSONObject ad = json.optJSONObject("ad");
        // A 200 without an "ad" object is reported as an error with code 200.
        if (code != 200 || ad == null) {
            onSjmAdError(new SjmAdError(code, msg));
            return;
        }
        // Item and action are set before the loaded callback, so a listener may show the ad from
        // within it.
        item = SjmDspAdItemData.fromJson(ad);
        action = actionFor(item);
        onSjmAdLoaded();
        if (!loadOnly) {
            show();
        }
    }

    /**
     * What a click on the house ad does: the app's download or launch, its deep link, or its
     * landing page.
     */
    public static DspAdHandler actionFor(SjmDspAdItemData item) {
        // A download URL or package name wins over a deep link, and a deep link wins over the
        // landing page.
        if (!TextUtils.isEmpty(item.adAction.apk_url) || !TextUtils.isEmpty(item.adAction.package_name)) {
            return new AppAd(item);
        } else if (!TextUtils.isEmpty(item.dpk)) {
            return new DeepLinkAction(item);
        }
        return new ViewDetailAction(item);
    }

    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
        if (!loadOnly) {
            show();
        }
    }

    @Override
    public void show() {
        // Before the ad loads, or with no container, this does nothing and reports nothing.
        if (item == null || container == null) {
            return;
        }
        View layout = inflate(this, action, item.image, container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
                onSjmAdClosed();
            }
        });
        // Clearing first means a repeated show replaces the ad view instead of stacking another.
        container.removeAllViews();
        container.addView(layout);
        onSjmAdShow();
    }

    /**
     * The house ad's view: its image, a click on which is reported and runs the ad's action, and a
     * close button.
     */
    static View inflate(final BaseAd ad, final DspAdHandler action, String image, ViewGroup parent,
                        View.OnClickListener onClose) {
        // Inflated against the parent for its layout params but not attached; the caller adds it.
        View layout = LayoutInflater.from(ad.getActivity()).inflate(R.layout.sjm_express_view, parent, false);
        ImageView poster = (ImageView) layout.findViewById(R.id.sjm_img_poster);
        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the action runs, since the action may leave the
                // activity.
                ad.onSjmAdClicked();
                action.onClick(ad.getActivity());
            }
        });
        layout.findViewById(R.id.sjm_close_iv).setOnClickListener(onClose);
        x.image().bind(poster, image);
        return layout;
    }
}
