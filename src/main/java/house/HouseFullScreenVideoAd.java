package house;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;

import adbase.FullScreenVideoAdBase;
import dsp.DspAdHandler;
import net.HttpRequest;
import sjm.xuitls.ex.HttpException;

/**
 * The product's own (house) full-screen ad: fetches the placement's house ad from the DSP server and
 * shows its image as a full-screen page, once per load. The page has nothing left to play once it is
 * shown; a click runs the ad's action (as the house banner does) and the close button closes it.
 */
public class HouseFullScreenVideoAd extends FullScreenVideoAdBase implements HttpRequest.Callback {
    public static final String FULL_SCREEN_PATH = "/dsp/fullscreen";

    public SjmDspAdItemData item;
    public DspAdHandler action;
    public boolean shown;

    public HouseFullScreenVideoAd(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    public void load() {
        // Clearing both first makes a reload start over: show() refuses until this load succeeds,
        // and the new ad may then be shown once.
        item = null;
        shown = false;
        // The placement id is URL-encoded so every character stays inside the adId parameter; the
        // answer comes back in onSuccess or onFailure.
        HttpRequest.get(SjmSdkConfig.instance().baseUrl + FULL_SCREEN_PATH + "?adId=" + Uri.encode(adId), "fullscreen", this);
    }

    @Override
    public void onFailure(HttpException ex, String msg) {
        onSjmAdError(new SjmAdError(ex.getCode(), msg));
    }

    @Override
    public void onSuccess(int code, String msg, JSONObject json, String type) {
        JSONObject ad = json.optJSONObject("ad");
        // A 200 without an "ad" object still counts as a failure, reported with the server's own
        // code and message.
        if (code != 200 || ad == null) {
            onSjmAdError(new SjmAdError(code, msg));
            return;
        }
        item = SjmDspAdItemData.fromJson(ad);
        action = HouseBannerAd.actionFor(item);
        onSjmAdLoaded();
        // An image needs no separate caching, so cached is reported right after loaded.
        onSjmAdVideoCached();
    }

    @Override
    public void show() {
        if (item == null) {
            reportNotLoaded();
            return;
        }
        if (shown) {
            reportAlreadyShown();
            return;
        }
        // Set before the page is built, so a second show() while this page is open is refused too.
        shown = true;
        final Dialog page = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        page.setContentView(HouseBannerAd.inflate(this, action, item.image, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is dismissed before closed is reported.
                page.dismiss();
                onSjmAdClosed();
            }
        }));
        page.show();
        onSjmAdShow();
        // An image has nothing to play, so completion is reported as soon as it is shown.
        onSjmAdVideoComplete();
    }
}
