package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import ad.contract.BannerAdController;
import ads.base.BaseAd;

/**
 * One banner of one network: loads, shows in the container it is given, refreshes on an interval
 * and reports to the app's listener. Wrapped in BannerAdApi, its errors go to the wrapper, which
 * tries the next network.
 */
public class BannerAdBase extends BaseAd implements BannerAdController {
    public String adType = "BannerAD";
    public SjmBannerAdListener listener;
    public ViewGroup container;
    /**
     * Only stored here; a network subclass acts on it.
     */
    public int refreshInterval;
    /** The app shows the loaded banner itself (show()); otherwise it shows as soon as it can. */
    public boolean loadOnly;

    public BannerAdBase(Activity activity, String adId, SjmBannerAdListener listener) {
        // The container stays null until showIn supplies one.
        this(activity, adId, listener, null);
    }

    public BannerAdBase(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener);
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void load() {
    }

    /**
     * Shows a banner loaded with loadOnly.
     */
    public void show() {
    }

    @Override
    public void showIn(ViewGroup container) {
        // Only stores the container; subclasses show after calling super, as KsBannerAd does.
        this.container = container;
    }

    @Override
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public int getPrice() {
        // The banner's price is the scaled eCPM.
        return getRealEcpm();
    }

    public void setTimeout(int timeout) {
        this.ecpm = timeout;
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void destroy() {
    }

    public void onSjmAdClosed() {
        // A null listener is tolerated; the close is then dropped.
        if (listener != null) {
            listener.onSjmAdClosed();
        }
    }
}
