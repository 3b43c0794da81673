/*
 * Requests native unified ads for a feed full-video slot and passes them, each wrapped, to the
 * express listener. loadAd refuses a second request while one is pending, destroys any earlier
 * data, and then requestAd asks the native ad object for adCount ads. The SDK answers through
 * onADLoaded or onNoAD, and each of these clears loadInProgress. The native ad object has to exist
 * before any load, so the constructor builds it right after the base class is set up.
 */
package app.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;

import ads.sjm.feed.ExpressFullVideoFeedAdHandler;
import confirm.DownloadConfirmHelper;
import app.ad.sdk.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class FeedFullVideoAd extends ExpressFullVideoFeedAdHandler implements NativeADUnifiedListener {
    public SjmNativeAdData nativeAdData;
    public String logTag = "test";
    public NativeUnifiedAD unifiedAd;
    /**
     * Number of ads asked for per request; requestAd(int) overwrites it before loading.
     */
    public int adCount = 1;
    public boolean loadInProgress;

    public FeedFullVideoAd(Activity activity, String posId, SjmSize size, SjmExpressFeedFullVideoListener listener) {
        super(activity, posId, size, listener);
        initUnifiedAd();
    }

    public void initUnifiedAd() {
        // Uses placementId, not posId.
        unifiedAd = new NativeUnifiedAD(getActivity(), placementId, this);
        unifiedAd.setMinVideoDuration(AdConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }

    public void loadAd() {
        // Blocks overlapping requests. The flag is reset in onADLoaded and onNoAD, so loading
        // again after either works.
        if (loadInProgress) {
            return;
        }
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        loadInProgress = true;
        requestAd();
    }

    public void requestAd() {
        unifiedAd.loadData(adCount);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Cleared before the empty check so an empty result still allows a new request.
        loadInProgress = false;
        // A null or empty list produces neither a load callback nor an error; only the pending
        // flag has been cleared.
        if (list != null && !list.isEmpty()) {
            List<SjmExpressFeedFullVideoAd> result = new ArrayList<>();
            for (NativeUnifiedADData data : list) {
                // When bidding is set, each ad gets the shared download-confirm listener through
                // the compliance interface before it is wrapped.
                if (bidding) {
                    ((ApkDownloadComplianceInterface) data).setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
                }
                FeedNativeAdWrapper wrapper = new FeedNativeAdWrapper(getActivity(), data);
                result.add(wrapper);
            }
            // The base notification comes first, then the listener receives every wrapped ad in
            // the order the SDK returned them.
            onSjmAdLoaded();
            if (expressListener != null) {
                expressListener.onSjmFeedFullVideoLoad(result);
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        loadInProgress = false;
        onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void requestAd(int count) {
        // The count is stored even when a load is already pending; loadAd then returns early and
        // the count only takes effect on the next request.
        this.adCount = count;
        loadAd();
    }

    @Override
    public void onAdsLoaded(List<SjmExpressFeedFullVideoAd> ads) {
        // Resumes each delivered item and skips null entries.
        for (SjmExpressFeedFullVideoAd item : ads) {
            if (item != null) {
                item.onResume();
            }
        }
    }
}
