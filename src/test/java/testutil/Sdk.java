/*
 * Helps tests start the SDK and watch ads. init serves a config at SjmSdkManager.CONFIG_PATH,
 * starts the SDK against the server and fails unless success is reported. container gives an
 * activity whose whole content is a FrameLayout. standIn finds a StandInAdView by depth-first
 * search, and clickAndClose uses it or the given ids to click and then close. AdEvents implements
 * each listener interface and appends a short label per callback to one list, which tests compare
 * as a whole string.
 */
package testutil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoListener;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.LocalAdServer;
import standin.StandInAdView;

/** Starts the SDK from a config on the stand-in server, as an app does, and records what ads report. */
public final class Sdk {
    private Sdk() {
    }

    public static void init(LocalAdServer server, String config) throws Exception {
        // The config is served before initSdk so that the SDK's config fetch finds it.
        server.serve(SjmSdkManager.CONFIG_PATH, config);
        // Gets "success" or the error message from whichever callback fires first.
        List<String> result = new ArrayList<>();
        SjmSdkManager.instance().initSdk(RuntimeEnvironment.getApplication(), server.baseUrl(), new SjmSdk.SjmSdkInitListener() {
            @Override
            public void onSjmSdkInitSuccess() {
                result.add("success");
            }

            @Override
            public void onSjmSdkInitError(SjmAdError error) {
                result.add(error.getErrorMsg());
            }
        });
        // Runs the main looper until a callback has fired, failing after ten seconds.
        Loopers.idleUntil(() -> !result.isEmpty());
        // On failure, the assertion shows the SDK's error message in place of "success".
        assertEquals("[success]", result.toString());
    }

    /** An activity whose whole content is the returned ad container. */
    public static FrameLayout container() {
        // setup drives the activity through its lifecycle so that views added to it are attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Because the container was created with the activity, its getContext returns that
        // activity, which callers cast.
        activity.setContentView(container);
        return container;
    }

    /** The stand-in SDK view inside a container, or null. */
    public static StandInAdView standIn(View view) {
        // Searches depth first, in child index order, and returns the first match. A view that is
        // neither a match nor a group gives null.
        if (view instanceof StandInAdView) {
            return (StandInAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StandInAdView found = standIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the ad shown under root and then closes it: the stand-in SDK view's, or else the
     * project's own views with these ids.
     */
    public static void clickAndClose(View root, int clickId, int closeId) {
        StandInAdView standIn = standIn(root);
        if (standIn != null) {
            // Both branches click the ad first and close it second, giving the clicked-then-closed
            // order tests expect.
            standIn.content.performClick();
            standIn.close.performClick();
        } else {
            root.findViewById(clickId).performClick();
            root.findViewById(closeId).performClick();
        }
    }

    /** Records what an ad reports, in order. */
    public static class AdEvents implements SjmBannerAdListener, SjmFullScreenVideoAdListener, SjmInterstitialAdListener,
            SjmRewardVideoAdListener, SjmSplashAdListener, SjmNativeExpressAdListener, SjmNativeExpressAdListListener,
            SjmNativeAd.FeedFullVideoAdInteractionListener, SjmNativeAdListener, SjmNativeAdListListener,
            SjmNativeMoiveAdListener, SjmNativeAdEventListener, SjmExpressFeedFullVideoListener,
            SjmExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener, SjmExpressFeedFullVideoAd.FeedVideoPlayListener,
            SjmExpressFullVideoFeedListener, SjmNovelContentAdListener, SjmDwTaskListener {
        /**
         * Callbacks from different interfaces can share a label, such as "show", "clicked",
         * "loaded" and "closed", so a test sees the event but not which interface reported it.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * These keep the latest loaded ads so that later test steps can render, show or click
         * them.
         */
        public List<? extends SjmNativeAd> ads;
        public SjmNativeAdData adData;
        public List<SjmExpressFeedFullVideoAd> feedAds;

        @Override
        public void onSjmFeedFullVideoLoad(List<SjmExpressFeedFullVideoAd> ads) {
            feedAds = ads;
            // Logged as "items N", for example "items 2" for two feed ads, the same label the
            // other list loads use.
            events.add("items " + ads.size());
        }

        @Override
        public void onSjmAdReadTime(long time) {
            events.add("read");
        }

        @Override
        public void onSjmAdLoad(JSONArray tasks) {
            // Only the number of tasks is logged, not their contents.
            events.add("tasks " + tasks.length());
        }

        @Override
        public void onSjmAdLoadFragment(Fragment fragment) {
            events.add("fragment");
        }

        @Override
        public void onVideoStart() {
            events.add("video start");
        }

        @Override
        public void onVideoPause() {
            events.add("video pause");
        }

        @Override
        public void onVideoResume() {
            events.add("video resume");
        }

        @Override
        public void onVideoCompleted() {
            events.add("video complete");
        }

        @Override
        public void onVideoError(SjmAdError error) {
            // Only the error code is logged, so tests match on the code and not the message.
            events.add("video error " + error.getErrorCode());
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onADExposed() {
            events.add("exposed");
        }

        @Override
        public void onADClicked() {
            events.add("clicked");
        }

        @Override
        public void onSjmNativeAdLoaded(SjmNativeAdData adData) {
            this.adData = adData;
            // Keeps the single ad for later steps; the list overload below logs only a count.
            events.add("loaded");
        }

        @Override
        public void onSjmNativeAdLoaded(List<SjmNativeAdData> adList) {
            events.add("items " + adList.size());
        }

        @Override
        public void onSjmAdShown() {
            events.add("show");
        }

        @Override
        public void onSjmAdStatusChanged() {
            events.add("status");
        }

        @Override
        public void onSjmAdSkipped() {
            events.add("skipped");
        }

        @Override
        public void onSjmNativeExpressAd(List<? extends SjmNativeAd> ads) {
            // Saves the list before logging so a test can use the ads as soon as it sees "items
            // N".
            this.ads = ads;
            events.add("items " + ads.size());
        }

        @Override
        public void onAdShow(View view, int type) {
            events.add("show");
        }

        @Override
        public void onAdClicked(View view, int type) {
            events.add("clicked");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            events.add("rendered");
        }

        @Override
        public void onRenderFail(View view, SjmAdError error) {
            events.add("render error " + error.getErrorCode());
        }

        @Override
        public void onSjmAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onSjmAdShow() {
            events.add("show");
        }

        @Override
        public void onSjmAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onSjmAdClosed() {
            events.add("closed");
        }

        @Override
        public void onSjmAdVideoCached() {
            events.add("cached");
        }

        @Override
        public void onSjmAdVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onSjmAdLoaded(String adId) {
            // This overload logs the ad id, as in "loaded p", while onSjmAdLoaded() logs plain
            // "loaded".
            events.add("loaded " + adId);
        }

        @Override
        public void onSjmAdExpose() {
            events.add("expose");
        }

        @Override
        public void onSjmAdClick() {
            events.add("clicked");
        }

        @Override
        public void onSjmAdReward(String adId, String extra) {
            // Logs the ad id and extra text, as in "reward p x".
            events.add("reward " + adId + " " + extra);
        }

        @Override
        public void onSjmAdClose() {
            events.add("closed");
        }

        @Override
        public void onSjmAdShowError(SjmAdError error) {
            events.add("show error " + error.getErrorCode());
        }

        @Override
        public void onSjmAdTradeId(String adId, String tradeId, boolean valid) {
            // Only the trade id is logged; the adId and valid arguments are ignored.
            events.add("trade " + tradeId);
        }

        @Override
        public void onSjmAdTickOver() {
            events.add("tick over");
        }

        @Override
        public void onSjmAdDismissed() {
            events.add("dismissed");
        }

        @Override
        public void onSjmAdLoadTimeOut() {
            events.add("time out");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            // Logs "error" plus the error code, as in "error 1040001".
            events.add("error " + error.getErrorCode());
        }
    }
}
