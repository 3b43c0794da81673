/*
 * Adapts a Beizi splash ad to the Sjm ad callbacks. load and loadAndShow reset tickFinished and
 * post to loadHandler, which requests an ad sized to the screen in pixels. onAdLoaded shows the ad
 * at once unless loadOnly is set; otherwise showIn shows it later. onAdTick and onAdClosed share
 * tickFinished: once the countdown end has been reported, a later close is not reported too.
 * applyConfig sets ecpm, default 200, and priceRatio, default 0.8.
 */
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

import adbase.BaseSplashAd;

public class BeiziSplashAd extends BaseSplashAd implements AdListener {
    public SplashAd splashAd;

    public BeiziSplashAd(Activity activity, SjmSplashAdListener listener, String posId, int tolerateTime) {
        super(activity, listener, posId, tolerateTime);
        // Built once in the constructor with this object as listener, so every load reuses the
        // same SplashAd.
        splashAd = new SplashAd(activity, null, posId, this, 5000);
    }

    @Override
    public int getRealEcpm() {
        // With the defaults, 200 times 0.8 gives 160; the cast truncates.
        return (int) (ecpm * priceRatio);
    }

    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
        // Reset so a countdown end from an earlier showing does not suppress this showing's close
        // event.
        tickFinished = false;
        showSplashAd();
    }

    @Override
    public void applyConfig(JSONObject extras) {
        super.applyConfig(extras);
        try {
            priceRatio = Float.parseFloat(extras.optString("sharing", "0.8"));
        } catch (Throwable e) { }
        try {
            ecpm = extras.optInt("price", 200);
        } catch (Throwable e) {
        }
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    public boolean tickFinished = false;

    @Override
    public void load() {
        super.load();
        tickFinished = false;
        loadHandler.sendEmptyMessage(1);
    }

    @Override
    public void loadAndShow(ViewGroup container) {
        super.loadAndShow(container);
        tickFinished = false;
        loadHandler.sendEmptyMessage(1);
    }

    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Width and height are screen pixels from ScreenUtils, cast to int for the SDK.
            splashAd.loadAd((int) ScreenUtils.getScreenWidthPx((getActivity())), (int) ScreenUtils.getScreenHeightPx((getActivity())));
        }
    };

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onAdClosed() {
        // After onAdTick has reported the countdown end, the close that follows is not reported as
        // a second event.
        if (!tickFinished) {
            onSjmAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        onSjmAdError(new SjmAdError(i, i+""));
    }

    @Override
    public void onAdLoaded() {
        onSjmAdLoaded();
        // While load-only the loaded splash is not shown; showIn shows it later.
        if (!loadOnly) showSplashAd();
    }

    @Override
    public void onAdShown() {
        onSjmAdShow();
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
                onSjmAdTickOver();
            }
        }
    }

    public final void showSplashAd() {
        if (splashAd != null) {
            // Uses the container field from the base class, which must be set before this call.
            splashAd.show(container);
        }
    }

    @Override
    public void destroy() {
    }
}
