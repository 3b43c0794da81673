/*
 * Shows a Baidu native feed ad inside a banner container supplied to the banner base class. load
 * does nothing without a container; otherwise requestFeedAd builds request parameters and a new
 * native manager. onNativeLoad keeps the first response, clears and reveals the container, reports
 * loaded, and renders at once unless loadOnly is set. show wraps the response in a feed view, adds
 * it to the container and registers the container for exposure and click callbacks. Pricing and
 * bidding read or notify the held response, so they need a completed load.
 */
package ads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import adbase.AdCallbacks;
import adbase.BannerAdBase;

public class BaiduNativeFeedAd extends BannerAdBase implements BaiduNativeManager.FeedAdListener, AdCallbacks {
    public static final String TAG = "a";
    public static String getTag() {
        return TAG;
    }

    public BaiduNativeManager nativeManager;
    public NativeResponse nativeResponse;
    /**
     * Defaults kept when the config lacks size_w or size_h; applyConfig overwrites them from
     * integer config values.
     */
    public float width = 20;
    public float height = 3;

    public BaiduNativeFeedAd(Activity act, String adPlaceId, SjmBannerAdListener adListener) {
        this(act, adPlaceId, adListener, null);
    }

    public BaiduNativeFeedAd(Activity act, String adPlaceId, SjmBannerAdListener adListener, ViewGroup bannerContainer) {
        super(act, adPlaceId, adListener, bannerContainer);
    }

    @Override
    public void applyConfig(JSONObject size) {
        this.config = size;
        // Any exception is swallowed, so with size_w present and size_h missing, width takes the
        // config value and height stays 3; a null config leaves both defaults.
        try {
            width = config.getInt("size_w");
            height = config.getInt("size_h");
        } catch (Exception e) {
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
    }

    @Override
    public void load() {
        // Without a container there is nowhere to render, so no request is made and no callback
        // fires.
        if (container != null) {
            requestFeedAd();
        }
    }

    public final void requestFeedAd() {
        // A new parameters object and manager are built on every request, so repeated loads do not
        // share manager state.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();

        // Activity activity, String adPlaceId
        nativeManager = new BaiduNativeManager(getActivity(), adId);
        // This object receives the feed callbacks, which lead to onNativeLoad or the failure
        // handlers.
        nativeManager.loadFeedAd(requestParameters, this);
    }

    public void onNativeFail(int errorCode, String message, NativeResponse nativeResponse) {
        // Failure and no-fill both reach the listener as one error event carrying the SDK's code.
        onSjmAdError(new SjmAdError(errorCode, message + ":" + message));
    }

    public void onNoAd(int errorCode, String message, NativeResponse nativeResponse) {
        onSjmAdError(new SjmAdError(errorCode, message + ":" + message));
    }

    public void onVideoDownloadSuccess() {
    }

    public void onVideoDownloadFailed() {
        // Only a failed video download is reported; a successful one is ignored.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
    }


    public void onNativeLoad(List<NativeResponse> list) {
        // The container is made visible and emptied before the new response is stored, so an
        // earlier ad's views do not stay alongside the new one.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first response is kept; the list must hold at least one element or get(0)
        // throws.
        nativeResponse = list.get(0);

        this.onSjmAdLoaded();
        // When binding is deferred, the caller must call show later or nothing is
        // rendered.
        if (!loadOnly) {
            show();
        }
    }


    @Override
    public void show() {
        // A fresh view is created on each show, and the XAdNativeResponse cast requires the loaded
        // response to be of that type.
        final FeedNativeView feedNativeView = new FeedNativeView(getActivity());
        if (feedNativeView.getParent() != null) {
            ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
        }
        feedNativeView.setAdData(((XAdNativeResponse) nativeResponse));

        container.addView(feedNativeView);
        List<View> clickViews = new ArrayList<>();
        // The whole container is the click target, so taps anywhere in it reach the SDK's click
        // handling.
        clickViews.add(container);
        nativeResponse.registerViewForInteraction(container, clickViews, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // Exposure, not the addView above, is what reports the ad as shown.
                BaiduNativeFeedAd.super.onSjmAdShow();
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {
                // Clicks are forwarded; union clicks, status changes and the privacy events below
                // are received and ignored.
                BaiduNativeFeedAd.this.onSjmAdClicked();
            }

            @Override
            public void onADStatusChanged() {
            }
        });

        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPrivacyClick() {
            }

            @Override
            public void onADPermissionShow() {
            }

            @Override
            public void onADPermissionClose() {
            }

            @Override
            public void onADFunctionClick() {
            }
        });
    }


    @Override
    public void onLpClosed() {
        // Closing the landing page is what reports the banner as closed.
        super.onSjmAdClosed();
    }

    @Override
    public int getEcpm() {
        // With no eCPM from the SDK, the ecpm field is returned as the eCPM.
        if (TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
           return this.ecpm;
        }
        // nativeResponse must already be set by onNativeLoad; the parsed level is truncated, so
        // "42.5" yields 42.
        return (int) Double.parseDouble(nativeResponse.getECPMLevel());
    }
    @Override
    public int getPrice() {
        if (TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
            return (int) (this.ecpm * this.priceRatio);
        }
        // A positive eCPM is stored back into ecpm and scaled by priceRatio; for example, 150
        // with a ratio of 0.8 gives 120. A zero or negative value falls back to ecpm. A
        // non-numeric value throws.
        double mPrice = Double.parseDouble(nativeResponse.getECPMLevel());
        if (mPrice > 0) {
            this.ecpm = (int) mPrice;
            return (int) (mPrice * this.priceRatio);
        } else {
            return (int) (this.ecpm * this.priceRatio);
        }
    }

    public final int getAdnCode(String adn) {
        // Unknown names give 10; a null name throws because equals is called on it.
        if(adn.equals("TT")||adn.equals("csjbd")){
            return 1;
        }else if(adn.equals("ks")){
            return 3;
        }else if(adn.equals("BD")){
            return 9;
        }else if(adn.equals("gdt")){
            return 2;
        }else if(adn.equals("sig")){
            return 4;
        }
        return 10;
    }

    @Override
    public void onAdFinished() {
        if(nativeResponse!=null) {
            LinkedHashMap<String, Object> biddingSuccessInfo = new LinkedHashMap<>();
            // The win notice carries getEcpm as a string plus fixed adn, ad_t and bid_t codes; the
            // SDK's reply is ignored.
            biddingSuccessInfo.put("ecpm", "" + getEcpm());
            biddingSuccessInfo.put("adn", 2);
            biddingSuccessInfo.put("ad_t", 1);
            biddingSuccessInfo.put("ad_time", System.currentTimeMillis() * 1000L);
            biddingSuccessInfo.put("bid_t", 3);
            nativeResponse.biddingSuccess(biddingSuccessInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }

    @Override
    public void onBiddingFail(int type, int price, String adn) {
        if(nativeResponse!=null) {
            String reason;
            // Type 0 sends reason "100" and any other type "203"; for example, type 1, price 300
            // and adn "TT" send ecpm 300, adn 1 and reason "203".
            if (type == 0) {
                reason = "100";
            } else {
                reason = "203";
            }

            LinkedHashMap<String, Object> biddingFailedInfo = new LinkedHashMap<>();
            biddingFailedInfo.put("ecpm", price);
            biddingFailedInfo.put("adn", getAdnCode(adn));
            biddingFailedInfo.put("ad_time", System.currentTimeMillis() * 1000L);
            biddingFailedInfo.put("bid_t", 3);
            if (type == 0) {
                biddingFailedInfo.put("reason", reason);
            } else {
                biddingFailedInfo.put("reason", reason);
            }
            nativeResponse.biddingFail(biddingFailedInfo, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo) {

                }
            });
        }
    }
}
