/*
 * Interstitial with load, show on an Activity, muting, destroy and a price query.
 */
package ad.contract;

import android.app.Activity;

public interface InterstitialAdController {
	void load();
	void showOn(Activity activity);
	void setMuted(boolean muted);
	void destroy();

	int getEcpm();
}
