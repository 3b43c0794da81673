/*
 * Shows a Baidu feed ad as an interstitial dialog built from the SDK's native response data.
 * loadAd creates a BaiduNativeManager and requests a feed ad with this object as listener, and
 * onNativeLoad keeps the first response and reports loaded. showOn then inflates a layout, fills
 * title and description, binds the images, and opens the dialog only once the main image has
 * loaded. Exposure, exposure-failure and click events from the SDK reach the base-class callbacks
 * through the static notify helpers, and the close button cancels the dialog and reports close.
 */
package ads.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.utils.SjmCommonDialog;

import java.util.ArrayList;
import java.util.List;

import adbase.InterstitialAdBase;
import callback.LoadCallback;
import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

public class BaiduFeedInterstitialAd extends InterstitialAdBase implements BaiduNativeManager.FeedAdListener{
	public static final String TAG = "e";
	public BaiduNativeManager nativeManager;
	
	/**
	 * Set by onNativeLoad to the first returned ad. showOn returns at once while it is null, so
	 * show must follow a successful load.
	 */
	public XAdNativeResponse response;
	public View adView;
	public boolean requested;
	/**
	 * Created only in the main image's success callback and set back to null by the close button.
	 */
	public SjmCommonDialog dialog;
    public int width = 300;
    public int height = 300;
    
	public BaiduFeedInterstitialAd(Activity activity, String lAdID, SjmInterstitialAdListener listener) {
		super(activity, lAdID, listener);
	}

	/**
	 * These static helpers let the anonymous callbacks inside showOn reach the base-class methods
	 * by passing the outer instance explicitly.
	 */
	public static Activity getActivity(BaiduFeedInterstitialAd ad) {
		return ad.getActivity();
	}

	public static void notifyImageError(BaiduFeedInterstitialAd ad, SjmAdError error) {
		ad.onSjmAdError(error);
	}

	public static void notifyClicked(BaiduFeedInterstitialAd ad) {
		ad.onSjmAdClicked();
	}

	public static void notifyRenderError(BaiduFeedInterstitialAd ad, SjmAdError error) {
		ad.onSjmAdError(error);
	}

	public static void notifyShow(BaiduFeedInterstitialAd ad) {
		ad.onSjmAdShow();
	}


	@Override
	public void load() {
		loadAd();
	}
	
    /**
     * load ad here
     */
    public final void loadAd() {
		requested = true;
		// Builds the request with download confirm policy 1 and a fixed set of extra key/value
		// pairs. Each call creates a new manager and replaces the earlier one.
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.addExtra("sex", "1")    // 性别
				.addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3") // 自定义最喜欢的内容
				.addExtra("page_title", "测试书名")    // 自定义图书书名
				.addExtra("page_content_id", "10930484090")    // 自定义图书的id
				.addExtra("page_content_category", "一级分类/二级分类")    // 自定义图书的分类
				.addExtra("page_content_label", "标签1/标签2/标签3")    // 自定义图书的标签
				.build();
		nativeManager = new BaiduNativeManager(getActivity(), adId);
		// The result arrives asynchronously through onNativeLoad, onNoAd or onNativeFail on this
		// object.
		nativeManager.loadFeedAd(requestParameters, BaiduFeedInterstitialAd.this);
    }

    @Override
    public void show() {
		showOn(getActivity());
    }
    
	@Override
	public void showOn(Activity context) {
		if (response == null) {
			return;
		}
		
		// A fresh view tree is inflated on every call, so repeated shows rebuild the view and
		// register the listeners again.
		adView = LayoutInflater.from(context).inflate(com.sjm.sjmdaly.R.layout.sjm_bd_feed_native_ad, null, false);
		TextView sjm_native_title = (TextView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_title);
		TextView sjm_native_text = (TextView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_text);
		ImageView sjm_native_logo = (ImageView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_baidulogo);
		ImageView sjm_native_img = (ImageView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_main_image);
		ImageButton sjm_button_close = (ImageButton) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_button_close);
        FrameLayout sjmBdFl = (FrameLayout) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_bd_fl);
        
        // Closing cancels the dialog, drops the reference and only then reports close to the
        // listener.
        sjm_button_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				dialog = null;
				onSjmAdClosed();
			}
		});
		
		sjm_native_title.setText(response.getTitle());
		sjm_native_text.setText(response.getDesc());
        // Without a main image URL the ad reports error 10500 and stops here, before any
        // interaction listener is registered, so no show or click events follow.
        if (TextUtils.isEmpty(response.getImageUrl())) {
        	onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        
        x.image().bind(sjm_native_logo, response.getBaiduLogoUrl());
    	// Loading is asynchronous. The dialog wrapping adView is created only on success, and a
    	// failure reports error 10501 with nothing shown.
    	x.image().bind(sjm_native_img, response.getImageUrl(), new LoadCallback() {
			@Override
			public void onSuccess(Object result) {
				Drawable drawable = (Drawable) result;
				dialog = new SjmCommonDialog(BaiduFeedInterstitialAd.this.getActivity(BaiduFeedInterstitialAd.this), adView);
				dialog.show();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
		        BaiduFeedInterstitialAd.this.notifyImageError(BaiduFeedInterstitialAd.this, new SjmAdError(10501, "素材加载失败"));
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});
        
        sjmBdFl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
        
        // Only the frame container is handed to the SDK as the click area and view root.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(sjmBdFl);
        // 注册View交互事件
        response.registerViewForInteraction(sjmBdFl, clickViews, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() { // 广告已经曝光
                BaiduFeedInterstitialAd.this.notifyShow(BaiduFeedInterstitialAd.this);
            }
            @Override
            public void onADExposureFailed(int code) { // 广告曝光失败
            	BaiduFeedInterstitialAd.this.notifyRenderError(BaiduFeedInterstitialAd.this, new SjmAdError(10500, "渲染失败"));
            }
            @Override
            public void onAdClick() { // 广告点击
            	BaiduFeedInterstitialAd.this.notifyClicked(BaiduFeedInterstitialAd.this);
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

	/**
	 * The SDK's code and message are passed on unchanged.
	 */
	@Override
	public void onNoAd(int code, String message, NativeResponse nativeResponse) {
		onSjmAdError(new SjmAdError(code, message));
	}

	@Override
	public void onLpClosed() {
		
	}

	@Override
	public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
		onSjmAdError(new SjmAdError(code, message));
	}

	@Override
	public void onNativeLoad(List<NativeResponse> responses) {
        // Only the first response is kept, and an empty list reports error 10500 instead of
        // loaded. The cast requires the SDK to return XAdNativeResponse objects.
        if (responses.size() > 0) {
        	response = (XAdNativeResponse) responses.get(0);
        	onSjmAdLoaded();
        } else {
        	onSjmAdError(new SjmAdError(10500, "广告数据为空"));
        }
	}

	@Override
	public void onVideoDownloadFailed() {
        // Video download failure is reported as error 10000. Download success and landing-page
        // close need no action here.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
	}

	@Override
	public void onVideoDownloadSuccess() {
	}
}
