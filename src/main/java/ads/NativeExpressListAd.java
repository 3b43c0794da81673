/*
 * Loads a batch of native express ads for one numeric position id and hands them to the listener
 * as a list. setAdCount stores the count and immediately starts a load, so it is the call that
 * triggers a request. The loaded callback wraps each SDK ad in an ExpressFeedAd sized from the
 * size set through setSize, then reports loaded before passing the list on. SDK load errors become
 * an SjmAdError sent through the base error path.
 */
package ads;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import adbase.BaseFeedAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressListAd extends BaseFeedAd implements NativeExpressAd.NativeExpressAdLoadListener {
    public NativeExpressAdRequest.Builder requestBuilder;
    public List<SjmNativeAd> nativeAds;
    public int adCount = 1;

    public NativeExpressListAd(Activity activity, String adSource, SjmNativeExpressAdListListener listener) {
        super(activity, adSource, listener);
        requestBuilder = new NativeExpressAdRequest.Builder();
        // Long.parseLong throws NumberFormatException when adSource is not a decimal number, so
        // the constructor fails for such ids.
        requestBuilder.setPosId(Long.parseLong(adSource));
        requestBuilder.setMute(true);
    }

    @Override
    public void setAdCount(int count) {
        this.adCount = count;
        // Each call sends a new request, so calling it twice loads twice.
        loadAds();
    }

    public final void loadAds() {
        this.requestBuilder.setAdCount(this.adCount);
        NativeExpressAd.load(this.requestBuilder.build(), this);
    }

    // Defaults to a width of 375 and an automatic height when no size was set
    public final AdSize buildAdSize() {
        float height = 0.0f;
        float width = 375.0f;
        // A width or height of 0 or less keeps its default, so a size of 300x0 gives AdSize(300,
        // 0).
        if (this.size != null) {
            if (this.size.getWidth() > 0) {
                width = this.size.getWidth();
            }
            if (this.size.getHeight() > 0) {
                height = this.size.getHeight();
            }
        }
        return new AdSize(width, height);
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }

    public void onAdLoadError(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    public void onAdLoaded(List<NativeExpressAd> list) {
        handleLoadedAds(list);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        this.loading = loading;
    }

    public void handleLoadedAds(List<NativeExpressAd> list) {
        // A fresh list on each load, so ads from an earlier load are dropped from this field.
        this.nativeAds = new ArrayList<>();
        for (NativeExpressAd nativeExpressAd : list) {
            ExpressFeedAd expressFeedAd = new ExpressFeedAd(getActivity(), nativeExpressAd);
            expressFeedAd.setAdSize(buildAdSize());
            this.nativeAds.add(expressFeedAd);
        }
        super.onSjmAdLoaded();
        if (this.listener != null) {
            this.listener.onSjmNativeExpressAd(this.nativeAds);
        }
    }
}
