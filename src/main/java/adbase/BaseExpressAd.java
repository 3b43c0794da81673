package adbase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import org.json.JSONObject;

import ad.contract.ExpressAdController;
import ads.base.BaseAd;

/**
 * One native express ad of one network: loads at the size asked for, renders into the container
 * it was given and reports to the app's listener; a close collapses the container.
 */
public class BaseExpressAd extends BaseAd implements ExpressAdController, AdCallbacks {
    public SjmNativeExpressAdListener listener;
    public ViewGroup container;
    public SjmSize size;
    /** The app shows the loaded ad itself (show()); otherwise it renders as soon as it loads. */
    public boolean loadOnly;
    public boolean autoShow;
    public boolean muted;
    /**
     * Visible by default until setVisible(false) is called.
     */
    public boolean visible = true;

    public BaseExpressAd(Activity activity, String adId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, adId, listener);
        // The position id is the ad id, unchanged.
        this.posId = adId;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void applyConfig(JSONObject params) {
        // Replaces any earlier config with these params.
        config = params;
    }

    @Override
    public void load() {
    }

    /**
     * Renders an ad loaded with loadOnly.
     */
    public void show() {
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    /**
     * Whether a video ad plays by itself.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setSize(SjmSize size) {
        this.size = size;
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is kept even without a container.
        this.visible = visible;
        if (container != null) {
            // GONE rather than INVISIBLE, so a hidden ad takes no layout space.
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getAdHeight() {
        // 0 without a container, and also before the container has been laid out.
        return container != null ? container.getHeight() : 0;
    }

    @Override
    public void destroy() {
    }

    public void onSjmAdClosed() {
        // A null listener is tolerated; the close is then dropped.
        if (listener != null) {
            listener.onSjmAdClosed();
        }
    }
}
