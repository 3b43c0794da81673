/*
 * Covers native ad cases beyond the per-platform flows, against one config with four placements:
 * ks and g as plain native ads, gfull as a gdt full-video feed ad and ks0 as a ks native ad whose
 * platform id is "0". The tests check that unknown placements fail at once, that a full-screen
 * image ad loads its poster, how a ks app score is cut down, that a failed list load can be
 * repeated, that a gdt video error reaches the media listener, and that an image patch completes
 * when its countdown runs out.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.contract.NativeAdController;
import adapter.kuaishou.KsNativeAdData;
import app.nativead.FullScreenNativeAd;
import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private ViewGroup container;
    private Activity activity;

    /**
     * Declares Exception for the LocalAdServer field initialiser.
     */
    public NativeAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"ks\",\"adType\":\"NativeAd\",\"platform\":\"ks\",\"platformAdId\":\"1001\"},"
                + "{\"adId\":\"g\",\"adType\":\"NativeAd\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"gfull\",\"adType\":\"ExpressFullVideoFeedAd\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"ks0\",\"adType\":\"NativeAd\",\"platform\":\"ks\",\"platformAdId\":\"0\"}]}");
        container = Sdk.container();
        activity = (Activity) container.getContext();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        SjmSdkManager.instance().createNativeAd(activity, "unknown", listener);
        SjmSdkManager.instance().createNativeAdList(activity, "unknown", listener);
        SjmSdkManager.instance().createNativeMovieAd(activity, container, "unknown", listener);
        // All three factories report error 999999 before returning, since no wait comes before the
        // check.
        assertEquals("[error 999999, error 999999, error 999999]", listener.events.toString());
    }

    @Test
    public void aGdtImageAdShownFullScreenLoadsItsPicture() throws Exception {
        server.serve("/poster.png", InterstitialNetworksTest.png());
        FullScreenNativeAd ad = (FullScreenNativeAd) SjmSdkManager.instance().createExpressFullVideoFeedAd(activity, "gfull",
                container, new SjmSize(1080, 1920), listener);
        NativeUnifiedADData data = new NativeUnifiedADData();
        data.imgUrl = server.baseUrl() + "/poster.png";
        // Calls the load callback directly with one data item whose image URL points at the served
        // PNG.
        ad.onADLoaded(Collections.singletonList(data));
        // No assert follows; the test relies on this wait ending with a drawable in the poster
        // view.
        Loopers.idleUntil(() -> ad.posterView.getDrawable() != null);
    }

    @Test
    public void aKuaishouAppScoreIsTheWholePartOfItsDecimalScore() {
        KsNativeAd ad = new KsNativeAd();
        ad.appScore = 4.5f;
        // The score is cut to its whole part: 4.5f becomes 4, not 5.
        assertEquals(4, new KsNativeAdData(ad).getAppScore());
    }

    @Test
    public void aListLoadThatFailsCanBeTriedAgain() throws Exception {
        // The ks0 placement's load fails; calling setAdCount again must make a second attempt, and
        // both report error 40003.
        NativeAdController list = SjmSdkManager.instance().createNativeAdList(activity, "ks0", listener);
        list.setAdCount(2);
        Loopers.idleUntil(() -> !listener.events.isEmpty());
        list.setAdCount(2);
        Loopers.idleUntil(() -> listener.events.size() == 2);
        assertEquals("[error 40003, error 40003]", listener.events.toString());
    }

    @Test
    public void aGdtVideoThatFailsReportsItsErrorToTheMediaListener() throws Exception {
        NativeUnifiedAD.adPatternType = 2;
        // Both static fields are restored to 1 and null in finally, so later tests do not inherit
        // them.
        NativeUnifiedAD.videoError = new AdError(5003, "video failed");
        try {
            SjmSdkManager.instance().createNativeAd(activity, "g", listener).load();
            Loopers.idleUntil(() -> listener.adData != null);
            SjmMediaView mediaView = new SjmMediaView(activity);
            mediaView.addView(new MediaView(activity));
            container.addView(mediaView);
            // Records each video event by name, and an error by its code.
            List<String> videoEvents = new ArrayList<>();
            // The proxy implements the whole listener interface, so each callback is recorded
            // without writing one method per event.
            SjmNativeAdMediaListener media = (SjmNativeAdMediaListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {SjmNativeAdMediaListener.class}, (proxy, method, args) -> {
                        // A first argument of type SjmAdError marks the error callback; every
                        // other call is recorded by its method name.
                        videoEvents.add(args != null && args[0] instanceof SjmAdError
                                ? "error " + ((SjmAdError) args[0]).getErrorCode() : method.getName());
                        return null;
                    });
            listener.adData.bindMediaView(mediaView, media);
            Loopers.idleUntil(() -> videoEvents.size() == 2);

            // The code given to AdError above comes through unchanged as the SjmAdError code,
            // after the loading event.
            assertEquals("[onSjmVideoLoading, error 5003]", videoEvents.toString());
        } finally {
            NativeUnifiedAD.adPatternType = 1;
            NativeUnifiedAD.videoError = null;
        }
    }

    @Test
    public void anImagePatchThatIsNotSkippedCompletesWhenItsCountdownEnds() throws Exception {
        SjmSdkManager.instance().createNativeMovieAd(activity, container, "ks", listener).play();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        // Advances the main looper's clock by eleven seconds and runs what falls due, letting the
        // countdown run out with no skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Exact match, so no other event may occur between show and complete.
        assertEquals("[loaded, show, complete]", listener.events.toString());
    }
}
