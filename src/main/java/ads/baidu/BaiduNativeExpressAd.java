/*
 * Loads a Baidu feed ad and renders it directly into the caller's container as an SDK-drawn
 * FeedNativeView, then takes part in price bidding. loadAd sends the request. onNativeLoad clears
 * and shows the container, keeps the first response, reports loaded, adds the rendered view and
 * registers the container for exposure and click events. getEcpm and getRealEcpm read the price
 * from the response's ECPM level, and onAdFinished and onBiddingFail report bidding wins and
 * losses through that same response. response must therefore be set before either ECPM getter is
 * called.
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
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import adbase.BaseExpressAd;

public class BaiduNativeExpressAd extends BaseExpressAd implements BaiduNativeManager.FeedAdListener {
	public static final String TAG = "g";
	public boolean loaded;
	public NativeResponse response;
	public BaiduNativeManager nativeManager;
	public int width = 300;
	public int height = 300;

    public BaiduNativeExpressAd(Activity act, String lAdID, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(act, lAdID, listener, container);
    }

    
    /**
     * Maps a competing network's type string to the numeric id sent in bidding-fail reports. For
     * example "TT" and "csjbd" give 1, "ks" gives 3, "BD" gives 9, and any unlisted string gives
     * 10. ecpmType must not be null, since equals is called on it.
     */
    public final int getAdnId(String ecpmType) {
    	int adnId = 0;
    	if (ecpmType.equals("TT") || ecpmType.equals("csjbd")) {
    		adnId = 1;
    	} else if (ecpmType.equals("ks")) {
    		adnId = 3;
    	} else if (ecpmType.equals("gdt")) {
    		adnId = 2;
    	} else if (ecpmType.equals("sig")) {
    		adnId = 4;
    	} else if (ecpmType.equals("BD")) {
    		adnId = 9;
    	} else {
    		adnId = 10;
    	}
    	return adnId;
    }

    @Override
	public void load() {
		loadAd();
	}
    
	@Override
	public void setSize(SjmSize adSize) {
		super.setSize(adSize);
	}

    /**
     * load ad here
     */
    public final void loadAd() {
		loaded = true;
		// Uses download confirm policy 1 and the same fixed extra key/value pairs as
		// BaiduFeedInterstitialAd.
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.addExtra("sex", "1")    // 性别
				.addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3") // 自定义最喜欢的内容
				.addExtra("page_title", "测试书名")    // 自定义图书书名
				.addExtra("page_content_id", "10930484090")    // 自定义图书的id
				.addExtra("page_content_category", "一级分类/二级分类")    // 自定义图书的分类
				.addExtra("page_content_label", "标签1/标签2/标签3")    // 自定义图书的标签
				.build();
		// A new manager is built for each load, and results come back to this object's
		// FeedAdListener methods.
		nativeManager = new BaiduNativeManager(getActivity(), adId);
		nativeManager.loadFeedAd(requestParameters, BaiduNativeExpressAd.this);
    }

    @Override
    public void onLpClosed() {
        // Closing the landing page is reported to the listener as closing the ad.
        super.onSjmAdClosed();
    }

	@Override
	public void onNoAd(int code, String message, NativeResponse nativeResponse) {
        // The message is joined to itself with a colon, so "x" is sent as "x:x".
        onSjmAdError(new SjmAdError(code, message + ":" + message));
	}

	@Override
	public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        onSjmAdError(new SjmAdError(code, message + ":" + message));
	}

	@Override
	public void onNativeLoad(List<NativeResponse> responses) {
    	// Forces the container visible and empties it, so the new ad replaces any earlier content.
    	if (container.getVisibility() != View.VISIBLE) {
    		container.setVisibility(View.VISIBLE);
    	}
    	if (container.getChildCount() > 0) {
    		container.removeAllViews();
    	}
    	// The list must hold at least one entry. Only the first response is used.
    	response = responses.get(0);
        // Loaded is reported before the view is built, so the listener hears it while the
        // container is still empty.
        onSjmAdLoaded();
        FeedNativeView fv = new FeedNativeView(getActivity());
        if (fv.getParent() != null) {
        	((ViewGroup) fv.getParent()).removeView(fv);
        }
        // The SDK view draws the ad itself from the response, and the cast requires an
        // XAdNativeResponse.
        fv.setAdData((XAdNativeResponse) response);
        container.addView(fv);
        List<View> clickViews = new ArrayList<>();
        // The whole container is registered as the click area and as the view root passed to the
        // SDK.
        clickViews.add(container);
        
        // 注册View交互事件
        response.registerViewForInteraction(container, clickViews, null, new NativeResponse.AdInteractionListener() {
            // Only exposure and click are forwarded, as show and clicked. Exposure failure and the
            // other events do nothing.
            @Override
            public void onADExposed() { // 广告已经曝光
                BaiduNativeExpressAd.super.onSjmAdShow();
            }
            @Override
            public void onADExposureFailed(int code) { // 广告曝光失败
            }
            @Override
            public void onAdClick() { // 广告点击
                BaiduNativeExpressAd.super.onSjmAdClicked();
            }
            @Override
            public void onAdUnionClick() {
            }
            @Override
            public void onADStatusChanged() {
            }
        });

        // 如果需要获知用户对“隐私”的操作，请注册此Listener
        response.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {

            @Override
            public void onADPermissionShow() {
            }

            @Override
            public void onADPermissionClose() {
            }

            @Override
            public void onADPrivacyClick() {
            }

            @Override
            public void onADFunctionClick() {
            }
        });
	}

	@Override
	public void onVideoDownloadFailed() {
        // Video download failure is reported as error 10000. Download success needs no action.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
	}

	@Override
	public void onVideoDownloadSuccess() {
	}

    @Override
    public int getEcpm() {
    	// Returns the SDK's ECPM level truncated to an int, for example "12.7" gives 12. An empty
    	// level falls back to the ecpm field. response must be set, and a non-numeric level
    	// throws NumberFormatException.
    	if (TextUtils.isEmpty(response.getECPMLevel())) {
    		return ecpm;
    	}
		else {
			int reTimeout = (int) Double.parseDouble(response.getECPMLevel());
			return reTimeout;
		}
    }

    @Override
    public int getRealEcpm() {
    	if (TextUtils.isEmpty(response.getECPMLevel())) {
    		return (int) (ecpm * priceRatio);
    	}
		else {
			// A positive score also overwrites the ecpm field before being scaled. A score of
			// 50 with priceRatio 0.8 gives 40. A zero or negative score falls back to ecpm *
			// priceRatio.
			double score = Double.parseDouble(response.getECPMLevel());
			if (score > 0) {
				ecpm = (int) score;
				return (int) (score * priceRatio);
			} else {
				return (int) (ecpm * priceRatio);
			}
		}
    }

    @Override
    public void onAdFinished() {
        // Sends nothing when no ad has been loaded.
        if (response != null) {
    		// The win report carries getEcpm's value as a string and fixed adn, ad_t and bid_t
    		// values. ad_time is the current time in milliseconds times 1000, so 1,000 ms is sent
    		// as 1,000,000.
    		LinkedHashMap<String, Object> jsonObject = new LinkedHashMap<String, Object>();
    		jsonObject.put("ecpm", getEcpm() + "");
    		jsonObject.put("adn", 2);
    		jsonObject.put("ad_t", 1);
    		jsonObject.put("ad_time", System.currentTimeMillis() * 1000l);
    		jsonObject.put("bid_t", 3);
            // The SDK's reply to the report is ignored.
            response.biddingSuccess(jsonObject, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String s, HashMap<String, Object> map) { }
            });
        }
    }    

    @Override
    public void onBiddingFail(int type, int price, String adn) {
        if (response != null) {
    		String reason = "100";
    		// reason is "100" when type is 0 and "203" otherwise. The adn argument picks the
    		// adn id, and price is sent as ecpm.
    		if (type == 0) {
    			reason = "100";
    		} else {
    			reason = "203";
    		}
    		// Unlike the win report, ecpm is sent as the numeric price, not a string, and ad_t is
    		// omitted.
    		LinkedHashMap<String, Object> jsonObject = new LinkedHashMap<String, Object>();
    		jsonObject.put("ecpm", price);
    		jsonObject.put("adn", getAdnId(adn));
    		jsonObject.put("ad_time", System.currentTimeMillis() * 1000l);
    		jsonObject.put("bid_t", 3);
    		if (type == 0) {
    			jsonObject.put("reason", reason);
    		} else {
    			jsonObject.put("reason", reason);
    		}
            // The SDK's reply is ignored here as well.
            response.biddingFail(jsonObject, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean success, String s, HashMap<String, Object> map) { }
            });
        }
    }

}
