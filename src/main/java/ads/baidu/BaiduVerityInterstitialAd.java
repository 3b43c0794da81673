/*
 * Shows a Baidu feed ad as an interstitial dialog, like BaiduFeedInterstitialAd, but with a
 * request sized to the screen, an icon image in place of the Baidu logo, and a button that also
 * counts as a click area. loadAd requests a feed ad, and onNativeLoad keeps the first response and
 * reports loaded. showOn builds the dialog view, which appears only after the main image loads.
 * SDK exposure, exposure-failure and click events reach the base-class callbacks through the
 * static notify helpers.
 */
package ads.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class BaiduVerityInterstitialAd extends InterstitialAdBase implements BaiduNativeManager.FeedAdListener{
	public static final String TAG = "f";
	public BaiduNativeManager nativeManager;
	
	/**
	 * Set by onNativeLoad. showOn does nothing while it is null, so show must follow a successful
	 * load.
	 */
	public XAdNativeResponse response;
	public View adView;
	public boolean requested;
	/**
	 * Created only when the main image loads, and set back to null by the close button.
	 */
	public SjmCommonDialog dialog;
    public int width = 300;
    public int height = 300;
    
	public BaiduVerityInterstitialAd(Activity activity, String lAdID, SjmInterstitialAdListener listener) {
		super(activity, lAdID, listener);
	}

	/**
	 * These static helpers let the anonymous callbacks in showOn reach the base-class methods
	 * through an explicit outer instance.
	 */
	public static Activity getActivity(BaiduVerityInterstitialAd ad) {
		return ad.getActivity();
	}

	public static void notifyImageError(BaiduVerityInterstitialAd ad, SjmAdError error) {
		ad.onSjmAdError(error);
	}

	public static void notifyClicked(BaiduVerityInterstitialAd ad) {
		ad.onSjmAdClicked();
	}

	public static void notifyRenderError(BaiduVerityInterstitialAd ad, SjmAdError error) {
		ad.onSjmAdError(error);
	}

	public static void notifyShow(BaiduVerityInterstitialAd ad) {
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
		// Width is the screen width less 160 pixels, and height is three fifths of the screen
		// height. On a 1080 by 2400 screen that gives 920 and 1440. Multiplying before the integer
		// division keeps the result exact.
		int sWidth = getActivity().getResources().getDisplayMetrics().widthPixels - 160;
		int sHeight = getActivity().getResources().getDisplayMetrics().heightPixels * 3 / 5;
		
		// Uses download confirm policy 4 with the computed size and attaches no extra key/value
		// pairs.
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(4)
				.setWidth(sWidth)
				.setHeight(sHeight)
				.build();
		nativeManager = new BaiduNativeManager(getActivity(), adId);
		// The result comes back asynchronously to this object's FeedAdListener methods.
		nativeManager.loadFeedAd(requestParameters, BaiduVerityInterstitialAd.this);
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
		
		// A fresh view tree is inflated on every call, so each show rebuilds it and registers the
		// listeners again.
		adView = LayoutInflater.from(context).inflate(com.sjm.sjmdaly.R.layout.sjm_bd_feed_native_verity_ad, null, false);
		TextView sjm_native_title = (TextView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_title);
		TextView sjm_native_text = (TextView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_text);
		ImageView sjm_native_icon_image = (ImageView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_icon_image);
		ImageView sjm_native_img = (ImageView) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_native_main_image);
		ImageButton sjm_button_close = (ImageButton) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_button_close);
		Button sjm_inter_btn = (Button) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_inter_btn);
        RelativeLayout sjmBdFl = (RelativeLayout) adView.findViewById(com.sjm.sjmdaly.R.id.sjm_bd_fl);
        
        // Closing cancels the dialog, drops the reference and then reports close.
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
        // Without a main image URL the ad reports error 10500 and returns before any interaction
        // listener is registered.
        if (TextUtils.isEmpty(response.getImageUrl())) {
        	onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        
        // The icon URL fills the small image slot here.
        x.image().bind(sjm_native_icon_image, response.getIconUrl());
    	// The dialog appears only when this asynchronous load succeeds. A failure reports error
    	// 10501 and shows nothing.
    	x.image().bind(sjm_native_img, response.getImageUrl(), new LoadCallback() {
			@Override
			public void onSuccess(Object result) {
				Drawable drawable = (Drawable) result;
				dialog = new SjmCommonDialog(BaiduVerityInterstitialAd.this.getActivity(BaiduVerityInterstitialAd.this), adView);
				dialog.show();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
		        BaiduVerityInterstitialAd.this.notifyImageError(BaiduVerityInterstitialAd.this, new SjmAdError(10501, "素材加载失败"));
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				
			}
		});

        // Both the button and the container are registered as click views. The container is the
        // view root passed to the SDK.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(sjm_inter_btn);
        clickViews.add(sjmBdFl);
        // 注册View交互事件
        response.registerViewForInteraction(sjmBdFl, clickViews, null, new NativeResponse.AdInteractionListener() {
            // Exposure maps to show, exposure failure to error 10500 and a click to clicked. The
            // other events are ignored.
            @Override
            public void onADExposed() { // 广告已经曝光
                BaiduVerityInterstitialAd.this.notifyShow(BaiduVerityInterstitialAd.this);
            }
            @Override
            public void onADExposureFailed(int code) { // 广告曝光失败
            	BaiduVerityInterstitialAd.this.notifyRenderError(BaiduVerityInterstitialAd.this, new SjmAdError(10500, "渲染失败"));
            }
            @Override
            public void onAdClick() { // 广告点击
            	BaiduVerityInterstitialAd.this.notifyClicked(BaiduVerityInterstitialAd.this);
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
	public void onNoAd(int code, String message, NativeResponse nativeResponse) {
		// The SDK's code and message are passed on unchanged, the same as for onNativeFail.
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
        // Only the first response is kept, and an empty list reports error 10500. The cast
        // requires XAdNativeResponse objects.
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
        // close need no action.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
	}

	@Override
	public void onVideoDownloadSuccess() {
	}

}
