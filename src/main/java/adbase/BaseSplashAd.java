package adbase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

import ad.contract.SplashController;
import ads.base.BaseAd;

/**
 * One splash of one network: loads, shows in the container it is given and reports to the app's
 * listener. A load that gets no answer within fetchDelay seconds reports the load time-out.
 */
public class BaseSplashAd extends BaseAd implements SplashController, AdCallbacks {
    public SjmSplashAdListener listener;
    public ViewGroup container;
    /** The app shows the loaded splash itself (showIn); otherwise it shows as soon as it loads. */
    public boolean loadOnly;
    /** The splash has been on screen. */
    public boolean shown;
    /** Seconds that a load may take. */
    public int fetchDelay;
    /**
     * Set by the first load result or time-out and never cleared. After that, no new timer starts
     * and no second time-out is reported.
     */
    private boolean answered;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper, so the time-out always runs on the UI thread.
     */
    private final Runnable loadTimeOut = new Runnable() {
        @Override
        public void run() {
            onSjmAdLoadTimeOut();
        }
    };

    public BaseSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int fetchDelay) {
        super(activity, posId, listener);
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    @Override
    public void applyConfig(JSONObject params) {
        config = params;
    }

    @Override
    public void load() {
        loadOnly = true;
        startLoadTimer();
    }

    @Override
    public void loadAndShow(ViewGroup container) {
        this.container = container;
        loadOnly = false;
        startLoadTimer();
    }

    @Override
    public void showIn(ViewGroup container) {
        this.container = container;
    }

    /**
     * The app shows the splash that load() loaded.
     */
    public void show() {
    }

    public void destroy() {
    }

    /**
     * The splashes here ask for no runtime permission.
     */
    @TargetApi(23)
    @Override
    public boolean hasPermissions() {
        return true;
    }

    /**
     * An empty grantResults array counts as all granted.
     */
    @Override
    public boolean checkPermissionsResult(int requestCode, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The pending time-out is removed first, so two loads never leave two timers. For example,
     * fetchDelay 5 waits 5000 ms, and 0 fires on the next main-loop pass.
     */
    private void startLoadTimer() {
        if (!answered) {
            handler.removeCallbacks(loadTimeOut);
            handler.postDelayed(loadTimeOut, fetchDelay * 1000L);
        }
    }

    /**
     * Cancels the pending time-out on every call. Returns true only the first time anything
     * answers.
     */
    private boolean answer() {
        handler.removeCallbacks(loadTimeOut);
        boolean first = !answered;
        answered = true;
        return first;
    }

    /**
     * The time-out is cancelled before the load is forwarded, so it cannot fire once the load has
     * been reported.
     */
    @Override
    public void onSjmAdLoaded() {
        answer();
        super.onSjmAdLoaded();
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
        answer();
        super.onSjmAdError(error);
    }

    @Override
    public void onSjmAdShow() {
        shown = true;
        super.onSjmAdShow();
    }

    public void onSjmAdClosed() {
        if (listener != null) {
            listener.onSjmAdDismissed();
        }
    }

    /**
     * A skip reaches the app as a dismissal, since the splash listener here has no skip event.
     */
    public void onSjmAdSkipped() {
        onSjmAdClosed();
    }

    public void onSjmAdTickOver() {
        if (listener != null) {
            listener.onSjmAdTickOver();
        }
    }

    /**
     * A time-out after a load or an error is dropped. A load or error arriving after the time-out
     * is still forwarded.
     */
    public void onSjmAdLoadTimeOut() {
        if (answer() && listener != null) {
            listener.onSjmAdLoadTimeOut();
        }
    }
}
