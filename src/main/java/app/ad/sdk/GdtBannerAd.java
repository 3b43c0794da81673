/*
 * Wraps the ad SDK's banner view in the BannerAdBase lifecycle: load starts the view, the view's
 * listener callbacks become the base class's onSjm events, and bid outcomes go out through
 * BidReporter. The view is built once in the constructor with this object as its listener and is
 * reused for every load. Placing it in the container happens in show or showIn depending on
 * loadOnly, at a size derived from the screen width.
 */
package app.ad.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import org.json.JSONObject;

import adbase.BannerAdBase;
import confirm.DownloadConfirmHelper;

public class GdtBannerAd extends BannerAdBase implements UnifiedBannerADListener {

    public UnifiedBannerView bannerView;

    public GdtBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        super(activity, adId, listener);
        // Built here so bannerView is set before any load, getEcpm or bid report, with this object
        // receiving the SDK callbacks.
        bannerView = new UnifiedBannerView(activity, adId, this);
    }

    public GdtBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
        this.bannerView = new UnifiedBannerView(activity, adId, this);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
    }

    @Override
    public void load() {
        // The base load runs before the view is configured and asked to load; the SDK answers
        // through onADReceive or onNoAD.
        super.load();
        bannerView.setRefresh(refreshInterval);
        bannerView.loadAD();
    }

    @Override
    public void onADReceive() {
        onSjmAdLoaded();
        // With bidding, the download confirmation listener is attached only once the ad has been
        // received.
        if (bidding) {
            bannerView.setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    /**
     * When reason is 0, a type-2 loss is reported with price 0. Otherwise a type-1 loss is reported
     * with the winning price.
     */
    @Override
    public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
        if (bannerView != null) {
            if (reason == 0) {
                BidReporter.setBidType(2);
                BidReporter.reportBidPrice(bannerView, 0);
            } else {
                BidReporter.setBidType(1);
                BidReporter.reportBidPrice(bannerView, winnerPrice);
            }
        }
    }

    @Override
    public void setConfig(JSONObject baseConfig) {
        super.setConfig(baseConfig);
        try {
            // A missing "sharing" key gives 0.8; a value that fails to parse is swallowed and
            // priceRatio keeps its earlier value.
            priceRatio = Float.parseFloat(baseConfig.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // A missing "price" key gives 400, which getRealEcpm returns when the view reports no
            // positive ECPM.
            ecpm = baseConfig.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

    @Override
    public int getEcpm() {
        return bannerView.getECPM();
    }

    @Override
    public void onADClosed() {
        onSjmAdClosed();
    }

    @Override
    public void onADExposure() {
        onSjmAdShow();
    }

    @Override
    public void onADClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onNoAD(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onAdFinished() {
        if (bannerView != null) {
            // The type must be set just before reporting because BidReporter reads it from a
            // shared static field; type 0 sends a win notice at the view's own ECPM.
            BidReporter.setBidType(0);
            BidReporter.reportBidPrice(bannerView, bannerView.getECPM());
        }
    }

    /**
     * Attaches the banner on request when it is loaded with loadOnly. Otherwise showIn does the
     * attaching.
     */
    @Override
    public void show() {
        if (loadOnly) {
            refreshContainer();
        }
    }

    /**
     * Attaches the banner right away unless it is loaded with loadOnly, so a later container still
     * receives it.
     */
    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
        if (!loadOnly) {
            refreshContainer();
        }
    }

    public final void refreshContainer() {
        if (container != null) {
            // Clearing first keeps a repeated call from stacking a second banner, and it also
            // drops anything else the container held.
            container.removeAllViews();
            if (bannerView != null) {
                container.addView(bannerView, createLayoutParams());
            }
        }

    }

    /**
     * With a positive ECPM, stores it in ecpm and returns the shared part, e.g. ECPM 1000 at
     * ratio 0.8 gives 800. Otherwise returns the configured price.
     */
    @Override
    public int getRealEcpm() {
        if (bannerView.getECPM() > 0) {
            ecpm = bannerView.getECPM();
            return (int) (bannerView.getECPM() * priceRatio);
        } else {
            return ecpm;
        }
    }

    public final FrameLayout.LayoutParams createLayoutParams() {
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        // The height keeps a 6.4:1 ratio to the full screen width, e.g. 1080 px wide gives
        // round(168.75) = 169 px.
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

}
