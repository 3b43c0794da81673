package adapter.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

import adbase.BaseSplashAd;

/**
 * Loads a Kuaishou splash ad. The view is attached as soon as the ad loads, or later in
 * showIn when loadOnly is set.
 */
public class KsSplashAdapter extends BaseSplashAd implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {
	public KsSplashScreenAd splashAd;

	public KsSplashAdapter(Activity activity, SjmSplashAdListener listener, String posId, int tolerateTimeout) {
		super(activity, listener, posId, tolerateTimeout);
	}

	@Override
	public void load() {
		super.load();
		requestAd();

	}

	@Override
	public void loadAndShow(ViewGroup container) {
		super.loadAndShow(container);
		requestAd();
	}

	@Override
	public void showIn(ViewGroup container) {
		super.showIn(container);
		// With loadOnly set, this is the only place the view is attached. If no ad has loaded
		// yet, error 999987 is reported.
		if (this.loadOnly) {
			if (this.splashAd != null) {
				View splashView = this.splashAd.getView(getActivity(), this);
				if (this.container != null) {
					this.container.removeAllViews();
					splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					this.container.addView(splashView);
				}
			} else {
				this.onSjmAdError(new SjmAdError(999987, "广告渲染失败"));
			}
		}
	}
	@Override
	public int getRealEcpm() {
		// Needs a loaded splashAd. A positive ECPM replaces the configured price, and the bid is
		// ECPM times priceRatio, truncated: 1000 * 0.8 gives 800. Otherwise the configured price
		// is returned unscaled.
		if(this.splashAd.getECPM()>0){
			this.ecpm = this.splashAd.getECPM();
			return (int) (this.splashAd.getECPM() * this.priceRatio);
		}else {
			return this.ecpm;
		}
	}
	@Override
	public void applyConfig(JSONObject obj) {
		super.applyConfig(obj);
		try{
			// Defaults to 0.8 when "sharing" is absent. An unparsable value leaves priceRatio
			// unchanged.
			this.priceRatio = Float.parseFloat(obj.optString("sharing","0.8"));
		}catch (Throwable e){
		}
		try{
			this.ecpm = obj.optInt("price",200);
		}catch (Throwable e){
		}
	}
	@Override
	public void onAdFinished(){
		if (splashAd!=null){
			int winPrice = this.splashAd.getECPM();
			// Reports the ad's own ECPM as the winning bid.
			splashAd.setBidEcpm(winPrice, 1L);
		}
	}
	@Override
	public int getEcpm(){
		return splashAd.getECPM();
	}
	@Override
	public void onBiddingFail(int reason,int winnerPrice,String winnerAdn){
		AdExposureFailedReason failedReason = new AdExposureFailedReason();
		if (splashAd!=null){
			// Reason 0 sends code 3 with an empty reason object. Any other reason sends code 2
			// with the winner's ECPM, adn type 2 and the mapped name.
			if(reason==0){
				splashAd.reportAdExposureFailed(3, failedReason);
			}else {
				failedReason.setWinEcpm(winnerPrice);
				failedReason.setAdnType(2);
				failedReason.setAdnName(mapAdnName(winnerAdn));
				splashAd.reportAdExposureFailed(2, failedReason);
			}
		}
	}
	/**
	 * adnName must be non-null. Unknown names map to "other".
	 */
	public final String mapAdnName(String adnName) {
		if (adnName.equals("TT")||adnName.equals("csjbd")) {
			return "chuanshanjia";
		} else if (adnName.equals("gdt")) {
			return "guangdiantong";
		} else if (adnName.equals("BD")) {
			return "baidu";
		} else {
			return "other";
		}
	}
	public final void requestAd() {
		// posId must parse as a long. A NumberFormatException propagates to the caller.
		final KsScene scene = new KsScene.Builder(Long.parseLong(this.posId))
				.build();
		// A null load manager means the SDK has not finished initializing, and error 999988 is
		// reported.
		if (KsAdSDK.getLoadManager() != null) {
			KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
		} else {
			this.onSjmAdError(new SjmAdError(999988, "SDK初始化尚未完成！"));
		}
	}

	@Override
	public void onRequestResult(int adNumber) {

	}

	@Override
	public void onError(int code, String reason) {
		this.onSjmAdError(new SjmAdError(code, reason));
	}

	@Override
	public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
		this.splashAd = ad;
		this.onSjmAdLoaded();
		// Without loadOnly, the view replaces the container's content right away.
		if (!this.loadOnly) {
			View splashView = ad.getView(getActivity(), this);
			// 添加View到自定义布局
			if (this.container != null) {
				this.container.removeAllViews();
				splashView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				this.container.addView(splashView);
			}
		}

	}

	@Override
	public void onAdClicked() {
		this.onSjmAdClicked();
	}

	@Override
	public void onAdShowError(int code, String error) {
		this.onSjmAdError(new SjmAdError(code, error));
	}

	@Override
	public void onAdShowStart() {
		this.onSjmAdShow();
	}

	@Override
	public void onAdShowEnd() {
		this.onSjmAdTickOver();
	}

	@Override
	public void onSkippedAd() {
		this.onSjmAdSkipped();
	}

	@Override
	public void onDownloadTipsDialogShow() {

	}

	@Override
	public void onDownloadTipsDialogDismiss() {

	}

	@Override
	public void onDownloadTipsDialogCancel() {

	}

}
