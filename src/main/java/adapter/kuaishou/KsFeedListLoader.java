/*
 * Requests a batch of SDK feed ads and hands them to the app as a list of KsFeedAdWrapper objects.
 * setAdCount stores the count and starts the request at once. onFeedAdLoad wraps each returned ad
 * with this loader as its owner, applies the current sound setting, reports loaded and passes the
 * list to the listener. The wrappers call onSjmAdClicked and onSjmAdShow here to raise
 * loader-level events.
 */
package adapter.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.ArrayList;
import java.util.List;

import adbase.BaseFeedAd;

/**
 * 快手信息流数据
 */
public class KsFeedListLoader extends BaseFeedAd implements KsLoadManager.FeedAdListener {
    public boolean loadInProgress;
    public int adCount = 1;

    public KsFeedListLoader(Activity activity, String adId, SjmNativeExpressAdListListener sjmNativeAdListener) {
        super(activity, adId, sjmNativeAdListener);
    }

    // 请求信息流广告
    public final void requestAds() {
        loadInProgress = true;
        try {
            // adId must parse as a long; a parse failure or an SDK exception is caught and
            // reported as error 999995.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)).adNum(adCount).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, this);// 请求信息流广告
        } catch (Exception e) {
            onSjmAdError(new SjmAdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public void setAdCount(int adCount) {
        // Every call starts a new request; no check is made for a request already in flight.
        this.adCount = adCount;
        requestAds();
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }

    @Override
    public void onError(int code, String msg) {
        onSjmAdError(new SjmAdError(code, msg));
    }


    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        List<SjmNativeAd> list = new ArrayList<>();

        // An empty list still reports loaded and delivers an empty list to the listener.
        for (KsFeedAd ad : ads) {
            // The sound setting is applied to each ad when it arrives, so a later
            // setVideoSoundEnable affects only later batches.
            ad.setVideoSoundEnable(videoSoundEnabled);
            KsFeedAdWrapper wrapper = new KsFeedAdWrapper(this.getActivity(), ad, this);
            list.add(wrapper);
        }
        onSjmAdLoaded();
        if (listener != null) {
            listener.onSjmNativeExpressAd(list);
        }

    }

    @Override
    public void onSjmAdClicked() {
        super.onSjmAdClicked();
    }

    @Override
    public void onSjmAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public void setVideoSoundEnable(boolean enable) {
        super.setVideoSoundEnable(enable);
        // Stored here as well so that onFeedAdLoad can apply it to the ads of the next batch.
        videoSoundEnabled = enable;
    }

}
