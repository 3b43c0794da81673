/*
 * Creates one controller per ad format. Each is bound to the host Activity, a placement id and
 * that format's Sjm listener, and callers get back the matching contract interface from this
 * package. Formats differ in extra arguments such as a container, a timeout, an ad size, a
 * playback flag or a user. initSdk starts the SDK from a base URL and reports the outcome through
 * its init listener.
 */
package ad.contract;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmH5ContentListener;
import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.SjmUser;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmContentAdListener;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmNewsListener;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.ad.SjmTubeAdListener;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

public interface AdFactory {
	/**
	 * The container is given here at creation, and BannerAdController.showIn also takes one.
	 */
	BannerAdController createBannerAd(Activity activity,String placementId, SjmBannerAdListener adListener, ViewGroup cotainer);
	InterstitialAdController createInterstitialAd(Activity activity,String placementId, SjmInterstitialAdListener adListener);
	RewardVideoController createRewardVideoAd(Activity activity,String placementId, SjmRewardVideoAdListener adListener, boolean playImmediately);
	SplashController createSplashAd(Activity activity,String placementId, int timeout, SjmSplashAdListener adListener);
	ExpressAdController createNativeExpressAd(Activity activity,String placementId, SjmNativeExpressAdListener adListener, ViewGroup container);
	/**
	 * The list form returns an ExpressAdView that sets ad count, timeout, size and muting.
	 */
	ExpressAdView createNativeExpressListAd(Activity activity,String placementId, SjmNativeExpressAdListListener adListener);
	NativeAdHandle createNativeAd(Activity activity,String placementId, SjmNativeAdListener adListener);
	NativeAdController createNativeAdList(Activity activity,String placementId, SjmNativeAdListListener adListener);
	NativeMovieAdController createNativeMovieAd(Activity activity,ViewGroup adContainer, String placementId, SjmNativeMoiveAdListener adListener);
	NewsAdController createNewsAd(Activity activity,String placementId, SjmNewsListener adListener);
	/**
	 * Full-screen video gets only the generic start/stop/price controller.
	 */
	AdController createFullScreenVideoAd(Activity activity,String placementId, SjmFullScreenVideoAdListener adListener);
	/**
	 * Returns a NovelAdController for channel- and chapter-based display.
	 */
	NovelAdController createVoliceAd(Activity activity,SjmVoliceAdListener adListener,String placementId);
	FragmentAdController createContentAd(Activity activity,SjmContentAdListener adListener,String placementId);
	ExpressFeedAdCallback createExpressFeedFullVideoAd(Activity activity,String placementId, SjmSize adSize, SjmExpressFeedFullVideoListener adListener);
	FragmentHost createExpressContentAd(Activity activity,SjmExpressContentAdListener adListener, String placementId);
	ContentAdView createNovelContentAd(Activity activity,SjmNovelContentAdListener adListener,String placementId);
	/**
	 * Returns the event reporter rather than a display controller.
	 */
	AdEventReporter createDwTaskAd(Activity activity,SjmDwTaskListener adListener,String placementId);
	FragmentAdHost createTubeAd(Activity activity,SjmTubeAdListener adListener, String placementId);
	/**
	 * The only factory call that takes an SjmUser.
	 */
	H5AdController createH5Ad(Activity activity,SjmUser user,SjmH5ContentListener adListener,String placementId);
	void initSdk(Context context, String baceUrl, SjmSdk.SjmSdkInitListener listener);
}
