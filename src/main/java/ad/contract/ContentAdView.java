/*
 * Single call that places a content ad into a given container.
 */
package ad.contract;

import android.view.ViewGroup;

public interface ContentAdView {
	void showIn(ViewGroup container);
}
