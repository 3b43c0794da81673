/*
 * Wraps a WindAd rewarded video so it can serve as a BaseRewardAd. loadAd requests the video
 * through one WindRewardVideoAd built lazily by getRewardAd, and the Wind listener callbacks are
 * forwarded as onSjmAd* events. show and showOn play the video only once checkReady passes. The
 * loaded flag is cleared by loadAd, set by the success callbacks and read by checkReady, so a show
 * must follow a success callback. Bid results go back to the SDK through onAdFinished (win) and
 * onBiddingFail (loss).
 */
package ad.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import adbase.BaseRewardAd;

public class RewardVideoAdapter extends BaseRewardAd implements WindRewardVideoAdListener {
	/**
	 * Created on the first getRewardAd call and then reused for every later load and show.
	 */
	public WindRewardVideoAd rewardAd;
	/**
	 * Set true only by the load and preload success callbacks; loadAd() clears it before each new
	 * request.
	 */
	public boolean loaded = false;

	public RewardVideoAdapter(Activity activity, String placementId, SjmRewardVideoAdListener adListener, boolean preload) {
		super(activity, placementId, adListener, preload);
	}

	@Override
	public void show() {
		if (!checkReady()) return;
		getRewardAd().show(null);
		// Reached only after checkReady passed and the SDK show call returned.
		super.markShown();
	}

	@Override
	public void showOn(Activity activity) {
		if (!checkReady()) return;
		getRewardAd().show(null);
		super.markShown();
	}

	/**
	 * The request, holding posId, userId and a "lance" extra with userId as text, is built only
	 * when rewardAd is still null, so a userId set after that first call never reaches the SDK;
	 * the listener is re-attached on every call.
	 */
	public final WindRewardVideoAd getRewardAd() {
		Map<String,Object> map= new HashMap<>();
		map.put("lance", String.valueOf(userId));
		if (rewardAd == null) {
			rewardAd = new WindRewardVideoAd(new WindRewardAdRequest(posId, userId, map));
		}
		rewardAd.setWindRewardVideoAdListener(this);
		return rewardAd;
	}

	/**
	 * Maps the winning network's short name to the numeric id sent in loss reports, for example
	 * "TT" and "csjbd" both give "2", and any other name gives "10001"; a null name throws because
	 * equals is called on it.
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

	/**
	 * Reports error 999001 and returns false while no load has succeeded yet, or when the loaded
	 * ad is no longer ready.
	 */
	public final boolean checkReady() {
		if (!loaded || getRewardAd() == null){
			onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
			return false;
		}
		if (getRewardAd() != null && !getRewardAd().isReady()) {
			onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
			return false;
		}
		return true;
	}

	@Override
	public int getRealEcpm() {
		try {
			// Reported "523.7" is cached as 523 and, with the default sharing of 0.8, returned as
			// 418; an empty, zero, negative or unparsable value, or any exception, falls back to
			// the configured price without the sharing factor.
			if (TextUtils.isEmpty(rewardAd.getEcpm()) == false && Double.parseDouble(rewardAd.getEcpm()) > 0.0) {
				super.ecpm = (int) Double.parseDouble(rewardAd.getEcpm());
				return (int) (super.ecpm * priceRatio);
			}
		} catch (Throwable e) {
		}

		return super.ecpm;
	}

	/**
	 * Same parsing as getRealEcpm but returns the price without the sharing factor.
	 */
	@Override
	public int getEcpm() {
		try {
			if (TextUtils.isEmpty(rewardAd.getEcpm()) == false && Double.parseDouble(rewardAd.getEcpm()) > 0.0) {
				super.ecpm = (int) Double.parseDouble(rewardAd.getEcpm());
				return super.ecpm;
			}
		} catch (Throwable e) {
		}

		return super.ecpm;
	}

	@Override
	public void loadAd() {
		// Cleared first so that success from an earlier load cannot let a show through while this
		// request is still pending.
		loaded = false;
		getRewardAd().loadAd();
	}

	@Override
	public void onBiddingFail(int reason, int winnerPrice, String winnerAdn) {
		// Nothing is sent if the ad was never created; winnerPrice is passed on as given.
		if (rewardAd != null){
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
			rewardAd.sendLossNotificationWithInfo(map);
		}
	}

	//胜利通知
	@Override
	public void onAdFinished() {
		if (rewardAd != null){
			Map<String,Object> map= new HashMap<>();
			// Reports this ad's own eCPM string as the winning price.
			map.put("AUCTION_PRICE",rewardAd.getEcpm());
			map.put("CURRENCY","CNY");
			rewardAd.sendWinNotificationWithInfo(map);
		}
	}


	@Override
	public void onRewardAdClicked(String placementID) {
		onSjmAdClicked();

	}

	@Override
	public void onRewardAdClosed(String placementID) {
		onSjmAdClosed();

	}

	@Override
	public void onRewardAdLoadError(WindAdError error, String placementID) {
		// The placement id is appended after a colon so the listener can tell which slot failed.
		onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage() + ":" + placementID));
	}

	@Override
	public void onRewardAdLoadSuccess(String placementID) {
		// Marks the ad showable and reports it as cached.
		loaded = true;
		onSjmAdVideoCached();

	}

	@Override
	public void onRewardAdPlayEnd(String placementID) {
		onSjmAdVideoComplete();
	}

	@Override
	public void onRewardAdPlayError(WindAdError error, String placementID) {
		onSjmAdError(new SjmAdError(error.getErrorCode(), error.getMessage() + ":" + placementID));

	}

	@Override
	public void onRewardAdPlayStart(String placementID) {
		onSjmAdShow();
	}

	@Override
	public void onRewardAdPreLoadFail(String placementID) {

	}

	@Override
	public void onRewardAdPreLoadSuccess(String placementID) {
		loaded = true;
		// Passes the adapter's posId field, not the id given by the callback.
		super.onSjmAdLoaded(posId);
	}

	@Override
	public void onRewardAdRewarded(WindRewardInfo info, String placementID) {
		// Uses the adapter's posId field, as the preload callback does.
		onSjmAdReward(posId);
	}

	@Override
	public void applyConfig(JSONObject obj) {
		super.applyConfig(obj);
		try {
			// A missing "sharing" key gives 0.8 and an unparsable one leaves priceRatio unchanged;
			// a missing "price" gives 400.
			priceRatio = Float.parseFloat(obj.optString("sharing", "0.8"));
		} catch (Throwable e) {
		}
		try {
			ecpm = obj.optInt("price", 400);
		} catch (Throwable e) {
		}

	}


}
