/*
 * Banner with a refresh interval, load, display in a container and a price query.
 */
package ad.contract;

import android.view.ViewGroup;

public interface BannerAdController {
	void setRefreshInterval(int refreshInterval);
	void showIn(ViewGroup container);
	void load();
	int getPrice();
}
