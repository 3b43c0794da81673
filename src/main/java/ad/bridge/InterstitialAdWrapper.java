/*
 * Adapts the SDK interstitial ad to EventCallback: it registers itself as the SDK listener and
 * relays each SDK notification as an event named after the SDK method, with the error message or
 * an empty string as data. load and show forward to the SDK object.
 */
package ad.bridge;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAd;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

public class InterstitialAdWrapper extends BaseAd implements SjmInterstitialAdListener {
    public SjmInterstitialAd ad;

    public InterstitialAdWrapper(Activity activity, String posId, EventCallback callBack) {
        super(activity, posId, callBack);
        ad = new SjmInterstitialAd(activity, posId, this);
    }

    @Override
    public void load() {
        if (ad != null) ad.loadAd();
    }

    @Override
    public void show() {
        // An exception from showAd is sent as an error event with its message.
        try {
            if (ad != null) ad.showAd();
        } catch (Exception e) {
            sendEvent("onSjmAdError", e.getMessage());
        }
    }

    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {
        sendEvent("onSjmAdError", sjmAdError.getErrorMsg());
    }

    @Override
    public void onSjmAdLoaded() {
        sendEvent("onSjmAdLoaded", "");
    }

    @Override
    public void onSjmAdShow() {
        sendEvent("onSjmAdShow", "");
    }

    @Override
    public void onSjmAdClicked() {
        sendEvent("onSjmAdClicked", "");
    }

    @Override
    public void onSjmAdClosed() {
        // The close event is named onSjmAdClosed here, unlike the reward video wrapper's
        // onSjmAdClose.
        sendEvent("onSjmAdClosed", "");
    }
}
