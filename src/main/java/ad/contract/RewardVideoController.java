/*
 * Reward video that takes a user id, extra data, custom data and a fetch delay, loads with loadAd,
 * plays with show or showOn, and reports its price.
 */
package ad.contract;

import android.app.Activity;

public interface RewardVideoController {
	void setUserId(String userId);
	void setExtra(String extra);
	void setCustomData(String customData);
	void showOn(Activity activity);
	void show();
	void loadAd();
	
	void setFetchDelay(int fetchDelay);
	
	int getEcpm();
}
