package ads.beizi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import ads.permission.ScreenUtils;

import org.json.JSONObject;

import ads.core.BaseSplashAd;

/**
 * Splash ad over the Beizi SplashAd, reporting close, countdown end, click and show through the
 * base notifiers.
 */
public class BeiziSplashAd extends BaseSplashAd implements AdListener {
    public SplashAd splashAd;

    public BeiziSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int tolerateTime) {
        super(activity, listener, posId, tolerateTime);
        splashAd = new SplashAd(activity, null, posId, this, 5000);
    }

    @Override
    public int getBidPrice() {
        // Bid is price times sharing ratio, e.g. 200 * 0.8 = 160.
        return (int) (price * priceRatio);
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        tickFinished = false;
        showSplashAd();
    }

    @Override
    public void parseExtras(JSONObject extras) {
        super.parseExtras(extras);
        try {
            priceRatio = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable e) { }
        try {
            // Falls back to 200 when the extras have no price.
            price = extras.optInt("price", 200);
        } catch (Throwable e) {
        }
    }

    @Override
    public int getPrice() {
        return price;
    }

    public boolean tickFinished = false;

    @Override
    public void load() {
        super.load();
        tickFinished = false;
        loadHandler.sendEmptyMessage(1);
    }

    @Override
    public void load(ViewGroup container) {
        super.load(container);
        tickFinished = false;
        loadHandler.sendEmptyMessage(1);
    }

    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Requests the splash at the full screen size, read when the message is handled.
            splashAd.loadAd((int) ScreenUtils.getScreenWidth((getActivity())), (int) ScreenUtils.getScreenHeight((getActivity())));
        }
    };

    @Override
    public void onAdClicked() {
        notifyClicked();
    }

    @Override
    public void onAdClosed() {
        // Once the countdown end was reported, the close that follows sends no dismiss, so only
        // one of the two reaches the listener.
        if (!tickFinished) {
            notifyDismissed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        notifyError(new SjmAdError(i, i+""));
    }

    @Override
    public void onAdLoaded() {
        onLoadSuccess();
        // While paused the loaded splash is not shown; showAd shows it later.
        if (!paused) showSplashAd();
    }

    @Override
    public void onAdShown() {
        notifyShown();
    }

    @Override
    public void onError(int i, int i1, String s) {
    }

    @Override
    public void onAdTick(long l) {
        // Report the countdown end once, when less than a second is left.
        if (l / 1000 == 0) {
            if (!tickFinished) {
                tickFinished = true;
                notifyTimeFinished();
            }
        }
    }

    public final void showSplashAd() {
        if (splashAd != null) {
            splashAd.show(containerView);
        }
    }

    @Override
    public void release() {
    }
}
