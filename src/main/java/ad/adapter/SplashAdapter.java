/*
 * Wraps a WindAd splash ad so it can serve as a BaseSplashAd. load builds a fresh WindSplashAD for
 * a later showIn, while loadAndShow fetches and displays in one step. Both set the request not to
 * hide itself and to give up after fetchDelay. Price comes only from the configured value, and bid
 * results go back through onAdFinished and onBiddingFail.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adbase.BaseSplashAd;

public class SplashAdapter extends BaseSplashAd implements WindSplashADListener {

	/**
	 * Replaced on every load or loadAndShow, so showIn needs one of these to have run first.
	 */
	public WindSplashAD splashAd;
	public boolean loaded = false;

	public SplashAdapter(Activity activity, SjmSplashAdListener adListener, String placementId, int timeout) {
		super(activity, adListener, placementId, timeout);
	}
	
	@Override
	public int getRealEcpm() {
		// With the default price 200 and sharing 0.8 this returns 160.
		return (int) (super.ecpm * priceRatio);
	}
	
	@Override
	public void showIn(ViewGroup container) {
		super.showIn(container);
		splashAd.show(container);
	}
	
	@Override
	public void applyConfig(JSONObject obj) {
		super.applyConfig(obj);
		try {
			priceRatio = Float.parseFloat(obj.optString("sharing", "0.8"));
		} catch (Throwable e) {}
		try {
			// A missing "price" gives 200 here, against 400 for rewarded video.
			ecpm = obj.optInt("price", 200);
		} catch (Throwable e) {}

	}

	@Override
	public int getEcpm() {
		return super.ecpm;
	}


	@Override
	public void load() {
		super.load();
		loaded = false;
		// Sent with an empty user id and no extra options.
		WindSplashAdRequest wr = new WindSplashAdRequest(posId, "", null);
		wr.setDisableAutoHideAd(true); // 设置为true时，开屏不会自动隐藏
		wr.setFetchDelay(fetchDelay); // 设置拉取广告超时时间
		splashAd = new WindSplashAD(wr, this);
		splashAd.loadAd();
	}


	@Override
	public void onAdFinished() {
		if (splashAd != null){
			Map<String,Object> map= new HashMap<>();
			// Reports the ad's own eCPM as the winning price.
			map.put("AUCTION_PRICE",splashAd.getEcpm());
			map.put("CURRENCY","CNY");
			splashAd.sendWinNotificationWithInfo(map);
		}
	}

	/**
	 * Same mapping as in the rewarded adapter: unknown names give "10001".
	 */
	public final String getAdnId(String adn) {
		String adn_id = "10001";
		if (adn.equals("TT")){
			adn_id = "2";
		} else if (adn.equals("csjbd")){
			adn_id = "2";
		} else if (adn.equals("ks")){
			adn_id = "4";
		} else if (adn.equals("gdt")){
			adn_id = "3";
		} else if (adn.equals("sig")){
			adn_id = "1";
		} else if (adn.equals("BD")){
			adn_id = "5";
		}
		return adn_id;
	}


	@Override
	public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
		// Nothing is sent before an ad exists; winnerPrice is passed on as given.
		if (splashAd != null){
			Map<String,Object> map= new HashMap<>();
			map.put("AUCTION_PRICE",winnerPrice);
			map.put("CURRENCY","CNY");
			map.put("ADN_ID",getAdnId(winnerAdn));
			// reason 0: lost on price, otherwise: timed out
			if (reason == 0){
				map.put("LOSS_REASON",WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
			}else {
				map.put("LOSS_REASON",WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode());
			}
			splashAd.sendLossNotificationWithInfo(map);
		}
	}

	@Override
	public void loadAndShow(ViewGroup container) {
		super.loadAndShow(container);
		WindSplashAdRequest wr = new WindSplashAdRequest(posId, "", null);
		wr.setDisableAutoHideAd(true); // 设置为true时，开屏不会自动隐藏
		wr.setFetchDelay(fetchDelay); // 设置拉取广告超时时间
		splashAd = new WindSplashAD(wr, this);
		splashAd.loadAndShow(container);
	}


	@Override
	public void onSplashAdClick(String placementID) {
		super.onSjmAdClicked();

	}

	@Override
	public void onSplashAdClose(String placementID) {
		super.onSjmAdClosed();

	}

	@Override
	public void onSplashAdLoadFail(WindAdError error, String placementID) {
		// Load and show errors both carry the placement id after ": ".
		super.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage() + ": " + placementID));

	}

	@Override
	public void onSplashAdLoadSuccess(String placementID) {
		// Calls the no-argument loaded event, unlike the rewarded adapter's preload path, which
		// passes posId.
		super.onSjmAdLoaded();

	}

	@Override
	public void onSplashAdShow(String placementID) {
		super.onSjmAdShow();

	}

	@Override
	public void onSplashAdShowError(WindAdError error, String placementID) {
		super.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage() + ": " + placementID));

	}

	@Override
	public void onSplashAdSkip(String placementID) {
		super.onSjmAdSkipped();
	}
	
}
