/*
 * Base class for each network's interstitial. It stores the placement's params as config and the
 * app's mute choice, and passes the close on to the app's listener. Its load, show, showOn and
 * destroy do nothing here; the network classes that SjmSdkManager builds on it supply them.
 */
package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import org.json.JSONObject;

import ad.contract.InterstitialAdController;
import ads.base.BaseAd;

/**
 * One interstitial of one network: loads, shows over the app once per load and reports to the
 * app's listener.
 */
public class InterstitialAdBase extends BaseAd implements InterstitialAdController, AdCallbacks {
    public SjmInterstitialAdListener listener;
    /**
     * Set only through setMuted; this class just keeps it for the network classes to read when
     * they load or play.
     */
    public boolean muted;

    public InterstitialAdBase(Activity activity, String adId, SjmInterstitialAdListener listener) {
        super(activity, adId, listener);
        this.listener = listener;
    }

    @Override
    public void applyConfig(JSONObject params) {
        config = params;
    }

    @Override
    public void load() {
    }

    public void show() {
    }

    @Override
    public void showOn(Activity activity) {
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void destroy() {
    }


    public void onSjmAdClosed() {
        if (listener != null) {
            listener.onSjmAdClosed();
        }
    }
}
