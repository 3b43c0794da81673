package adbase;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;

import ad.contract.ExpressAdView;
import ads.base.BaseAd;

/**
 * A list of native express ads of one network: setAdCount loads that many at the size asked for,
 * and the listener gets them as SjmNativeAd items, each rendered where the app puts it.
 */
public class BaseFeedAd extends BaseAd implements ExpressAdView {
    public SjmNativeExpressAdListListener listener;
    public SjmSize size;
    public boolean autoShow;
    public boolean muted;
    public boolean videoSoundEnabled;
    public boolean loading;

    /**
     * The listener goes to BaseAd as well as into this field, so base events and feed events reach
     * the same object.
     */
    public BaseFeedAd(Activity activity, String adId, SjmNativeExpressAdListListener listener) {
        super(activity, adId, listener);
        this.posId = adId;
        this.listener = listener;
    }

    @Override
    public void setAdCount(int adCount) {
    }

    @Override
    public void setSize(SjmSize size) {
        this.size = size;
    }

    @Override
    public void setTimeout(int timeout) {
        this.ecpm = timeout;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Whether a video ad plays by itself.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnabled = enable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * With no listener, a close from the network is dropped.
     */
    public void onSjmAdClosed() {
        if (listener != null) {
            listener.onSjmAdClosed();
        }
    }
}
