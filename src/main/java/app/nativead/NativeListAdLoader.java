/*
 * Requests unified native ads for a list placement and hands them to the base class as
 * SjmNativeAdData. setAdCount both sets the number of ads and starts the request. The isLoading
 * flag drops further calls until onADLoaded or onNoAD clears it. Each loaded item is wrapped in
 * NativeAdDataWrapper with the download-confirm flag taken from the inherited bidding field. An
 * empty result or an SDK failure goes to onSjmAdError.
 */
package app.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;

import app.ad.sdk.AdConfig;
import adbase.SjmNativeListBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：列表广告加载帮助类
 */
public class NativeListAdLoader extends SjmNativeListBase implements NativeADUnifiedListener {
    public NativeUnifiedAD nativeAd;
    public SjmNativeAdData currentAdData;
    public boolean isLoading;
    public int loadCount = 1;

    public NativeListAdLoader(Activity activity, String posId, SjmNativeAdListListener adListener) {
        super(activity, posId, adListener);
        initNativeAd();
    }

    public final void dispatchAds(List<NativeUnifiedADData> adList) {
        List<SjmNativeAdData> aList = new ArrayList<>();
        for (NativeUnifiedADData d : adList) {
            NativeAdDataWrapper wrapper = new NativeAdDataWrapper(d);
            wrapper.setNeedDownloadConfirm(bidding);
            aList.add(new SjmNativeAdData(wrapper));
        }
        super.onSjmAdLoaded(aList);
    }

    @Override
    public void setAdCount(int adNum) {
        // A call made while a request is pending is dropped without any callback, so its count is
        // lost.
        if (this.isLoading) {
            return;
        }
        if (this.currentAdData != null) {
            this.currentAdData.destroy();
        }
        this.loadCount = adNum;
        this.isLoading = true;
        requestAds();
    }

    public void requestAds() {
        this.nativeAd.loadData(this.loadCount);
    }

    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is reported as error 1000, not as an empty success, and the flag is
        // cleared in both branches.
        if (list != null && list.size() > 0) {
            this.isLoading = false;
            dispatchAds(list);
            return;
        }
        this.isLoading = false;
        super.onSjmAdError(new SjmAdError(1000, "广告数据为空"));
    }

    public void onNoAD(AdError adError) {
        this.isLoading = false;
        super.onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    public void initNativeAd() {
        this.nativeAd = new NativeUnifiedAD(getActivity(), super.posId, this);
        this.nativeAd.setMinVideoDuration(AdConfig.minVideoDuration);
        this.nativeAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }
}
