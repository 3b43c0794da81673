package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import ad.contract.AdController;
import ads.base.BaseAd;

/**
 * One full-screen video of one network: loads, shows over the app and reports to the app's
 * listener. Wrapped in FullScreenVideoAdApi, its errors go to the wrapper, which tries the next
 * network.
 */
public class FullScreenVideoAdBase extends BaseAd implements AdController {
    public String adType = "FullScreenVideoAd";
    public SjmFullScreenVideoAdListener listener;

    /**
     * The listener goes to BaseAd as well as into this field.
     */
    public FullScreenVideoAdBase(Activity activity, String adId, SjmFullScreenVideoAdListener listener) {
        super(activity, adId, listener);
        this.listener = listener;
    }

    public void load() {
    }

    public void show() {
    }

    public void destroy() {
    }

    /**
     * Under AdController, start maps to load and stop to show. Subclasses override load and show
     * rather than these two.
     */
    @Override
    public void start() {
        load();
    }

    @Override
    public void stop() {
        show();
    }


    public void onSjmAdVideoCached() {
        if (listener != null) {
            listener.onSjmAdVideoCached();
        }
    }

    public void onSjmAdVideoComplete() {
        if (listener != null) {
            listener.onSjmAdVideoComplete();
        }
    }

    public void onSjmAdClosed() {
        if (listener != null) {
            listener.onSjmAdClosed();
        }
    }
}
