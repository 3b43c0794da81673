/*
 * Reporting calls for ad events, event counts, status codes, errors with or without codes, and bid
 * results. Some calls take an Android Context and extra text. AdFactory.createDwTaskAd returns
 * this type.
 */
package ad.contract;

import android.content.Context;

public interface AdEventReporter {
	public void reportWithContext(Context context, String event);
	public void reportWithExtra(Context context,String event, String extra);
	public void reportEvent(String event);
	public void reportEventWithCount(String event, int times);
	public void reportStatus(int status);
	public void reportError(String error_msg);
	void reportErrorWithCode(String s, int errCode);
	void reportBidResult(String adn, String s, int bidcode, int cdk, String bid_msg);
}
