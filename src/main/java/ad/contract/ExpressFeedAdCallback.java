/*
 * Result of an express feed full-video load: a failure code or the list of loaded ads.
 */
package ad.contract;

import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

import java.util.List;

public interface ExpressFeedAdCallback {
	public void onLoadFailed(int code);
	public void onAdsLoaded(List<SjmExpressFeedFullVideoAd> ads);
}
