/*
 * Bridges a Kuaishou feed ad to the banner contract. load parses the placement id and asks the
 * Kuaishou load manager for one feed ad, with this object as the callback. onFeedAdLoad keeps the
 * first ad and, unless loadOnly is set, shows it. show needs both the ad and a container, so
 * whichever of showIn and the load callback comes last puts the view in place. The ad's
 * interaction callbacks map onto the base class's events.
 */
package adapter.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import java.util.List;

import adbase.BannerAdBase;

/**
 * Kuaishou banner: one feed ad, shown in the container; a dislike closes it.
 */
public class KsBannerAd extends BannerAdBase implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    public KsFeedAd ksFeedAd;

    public KsBannerAd(Activity activity, String adId, SjmBannerAdListener listener) {
        super(activity, adId, listener);
    }

    public KsBannerAd(Activity activity, String adId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, adId, listener, container);
    }

    @Override
    public void load() {
        long posId;
        try {
            // A non-numeric id such as "banner_1" is reported as error 999995, and no request is
            // made.
            posId = Long.parseLong(adId);
        } catch (NumberFormatException e) {
            onSjmAdError(new SjmAdError(999995, "Kuaishou ad id is not a number: " + adId));
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(new KsScene.Builder(posId).adNum(1).build(), this);
    }

    @Override
    public void showIn(ViewGroup container) {
        super.showIn(container);
        // If showIn arrives after the ad has loaded, this call shows it; before load, show does
        // nothing because ksFeedAd is still null.
        if (!loadOnly) {
            show();
        }
    }

    @Override
    public void show() {
        if (ksFeedAd != null && container != null) {
            ksFeedAd.setAdInteractionListener(this);
            // Clearing the container first keeps a second show from stacking two feed views.
            container.removeAllViews();
            container.addView(ksFeedAd.getFeedView(getActivity()));
        }
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // A null or empty list is reported as an error, and ksFeedAd keeps whatever it held
        // before.
        if (ads == null || ads.isEmpty()) {
            onSjmAdError(new SjmAdError(99879, "没有拉取到广告"));
            return;
        }
        ksFeedAd = ads.get(0);
        onSjmAdLoaded();
        if (!loadOnly) {
            show();
        }
    }

    @Override
    public void onAdClicked() {
        onSjmAdClicked();
    }

    @Override
    public void onAdShow() {
        onSjmAdShow();
    }

    @Override
    public void onDislikeClicked() {
        // A dislike removes the banner view before the close is reported.
        if (container != null) {
            container.removeAllViews();
        }
        onSjmAdClosed();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
