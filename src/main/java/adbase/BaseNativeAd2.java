package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import ad.contract.NativeMovieAdController;
import ads.base.BaseAd;

/**
 * One native ad of one network shown as a patch (an image or a video with a skip countdown) in
 * the container it is given: play() loads and shows it.
 */
public abstract class BaseNativeAd2 extends BaseAd implements NativeMovieAdController {
    public SjmNativeMoiveAdListener listener;
    public ViewGroup container;

    public BaseNativeAd2(Activity activity, ViewGroup container, String posId, SjmNativeMoiveAdListener listener) {
        super(activity, posId, listener);
        this.posId = posId;
        this.listener = listener;
        this.container = container;
    }

    public abstract void load();

    /** Stops the skip countdown. */
    public void stop() {
    }

    public void destroy() {
    }

    public void setSkipSeconds(int skipSeconds) {
    }

    public void setAutoPlayMuted(boolean muted) {
    }

    public void setSoundEnabled(boolean soundEnabled) {
    }

    /**
     * One flag drives both settings, always kept opposite. Muted true turns autoplay muting on and
     * sound off.
     */
    @Override
    public void setMuted(boolean muted) {
        setAutoPlayMuted(muted);
        setSoundEnabled(!muted);
    }

    @Override
    public void resume() {
    }

    /**
     * A play always starts a fresh load, since a patch has no separate show step here.
     */
    @Override
    public void play() {
        load();
    }

    /** The networks' patch ads have no seek. */
    @Override
    public void seekTo(int time) {
    }

    /**
     * Pause goes through stop, so a subclass that overrides stop changes pause as well.
     */
    @Override
    public void pause() {
        stop();
    }

    public void onSjmAdVideoComplete() {
        if (listener != null) {
            listener.onSjmAdVideoComplete();
        }
    }

    public void onSjmAdSkipped() {
        if (listener != null) {
            listener.onSjmAdSkipped();
        }
    }
}
