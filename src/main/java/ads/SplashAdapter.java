/*
 * Loads one splash ad for a numeric position id and puts its view into the base class's container.
 * A request can start through load or loadAndShow. When the SDK result arrives, onSplashLoaded
 * attaches the view right away unless the shown flag is set, while showIn attaches a held valid ad
 * into the given container. Before adding, the view's FrameLayout parent, if any, is emptied and
 * so is the container. Load errors, show errors and time-outs go to the matching base
 * notifications.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

import adbase.BaseSplashAd;

public class SplashAdapter extends BaseSplashAd implements SplashAd.SplashAdListener, SplashAd.SplashAdLoadListener {
    public SplashAdRequest.Builder requestBuilder;
    public SplashAd splashAd;
    public boolean adReady = false;

    public SplashAdapter(Activity activity, SjmSplashAdListener listener, String posId, int timeoutSeconds) {
        super(activity, listener, posId, timeoutSeconds);
        this.requestBuilder = new SplashAdRequest.Builder();
        // The ecpm arrives in seconds and the request takes milliseconds, so 5 becomes 5000.
        this.requestBuilder.setTimeOut(timeoutSeconds * 1000);
        this.requestBuilder.setAdCount(1);
        // Throws NumberFormatException if posId is not a decimal number.
        this.requestBuilder.setPosId(Long.parseLong(posId));
    }

    @Override
    public void showIn(ViewGroup viewGroup) {
        super.showIn(viewGroup);
        this.adReady = false;
        // An ad that is missing or no longer valid is skipped here without reporting any error.
        if (this.splashAd != null && this.splashAd.isValid()) {
            this.splashAd.registerAdInteractionListener(this);
            View splashView = this.splashAd.getSplashView();
            replaceSplashView(splashView);
            this.container.addView(splashView);
        }
    }

    @Override
    public void load() {
        super.load();
        SplashAd.load(this.requestBuilder.build(), this);
    }

    // Detaches the splash view from its old parent and clears the container
    public final void replaceSplashView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeAllViews();
        }
        this.container.removeAllViews();
    }

    public void onAdShow() {
        super.onSjmAdShow();
    }

    public void onAdClick() {
        super.onSjmAdClicked();
    }

    public void onAdClosed() {
        super.onSjmAdClosed();
    }

    public void onAdSkip() {
        super.onSjmAdSkipped();
    }

    public void onAdDetailClosed(int type) {
    }

    public void onAdError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    public void onAdLoadError(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
    }

    public void onTimeOut() {
        super.onSjmAdLoadTimeOut();
    }

    public void onSplashLoaded(SplashAd splashAd) {
        // Loaded is reported before the validity check, so an empty or invalid result reports it too.
        super.onSjmAdLoaded();
        this.splashAd = splashAd;
        if (this.splashAd != null && splashAd.isValid()) {
            // When shown is set, the ad is stored but its view is not attached and no listener is
            // registered; showIn can attach it later if it is still valid.
            if (!this.shown) {
                splashAd.registerAdInteractionListener(this);
                View splashView = splashAd.getSplashView();
                replaceSplashView(splashView);
                this.container.addView(splashView);
            }
            return;
        }
        super.onSjmAdError(new SjmAdError(8888, "广告数据为空"));
    }

    public void onAdLoaded(SplashAd splashAd) {
        onSplashLoaded(splashAd);
    }

    @Override
    public void loadAndShow(ViewGroup viewGroup) {
        // Same request as load(), but this overload also clears adReady.
        super.loadAndShow(viewGroup);
        this.adReady = false;
        SplashAd.load(this.requestBuilder.build(), this);
    }
}
