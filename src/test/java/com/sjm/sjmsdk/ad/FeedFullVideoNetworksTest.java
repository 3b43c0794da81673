/*
 * Runs each listed platform through two feed video flows against a local server configured with
 * one ExpressFullVideoFeedAd placement "p". The first asks for items, renders the first into the
 * container, waits for its video to finish and clicks it; the second lets the ad load and show
 * itself in the container and then clicks it. Events reach the shared Sdk.AdEvents listener and
 * are checked with containsAll, so their order and any extra events go unchecked.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import server.LocalAdServer;
import standin.StandInAdView;
import testutil.Loopers;
import testutil.Sdk;

/**
 * Each network's full-screen feed video, as items the app renders and as an ad that shows itself
 * in the app's container: shown, clicked, and its video played. GDT sends video ads here.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FeedFullVideoNetworksTest {
    /**
     * Created per test instance and stopped in stop(); the constructor declares Exception for this
     * initialiser.
     */
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private final String platform;
    private final String platformAdId;
    private ViewGroup container;
    private Activity activity;

    public FeedFullVideoNetworksTest(String platform, String platformAdId) throws Exception {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    /**
     * The name template puts the platform into each test's name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"TT", "t1"}});
    }

    @Before
    public void start() throws Exception {
        // A static field; stop() sets it back to 1, since the value would otherwise carry into
        // later tests.
        NativeUnifiedAD.adPatternType = 2;
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"ExpressFullVideoFeedAd\","
                + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
        container = Sdk.container();
        activity = (Activity) container.getContext();
    }

    @After
    public void stop() {
        NativeUnifiedAD.adPatternType = 1;
        server.stop();
    }

    /** Clicks the stand-in SDK view, or GDT's download button. */
    private void clickAd() {
        StandInAdView standIn = Sdk.standIn(container);
        if (standIn != null) {
            standIn.content.performClick();
        } else {
            // Used when Sdk.standIn finds nothing in the container.
            container.findViewById(R.id.sjm_btn_download).performClick();
        }
    }

    @Test
    public void itemsAreDeliveredAndOneIsRenderedShownClickedAndPlayed() throws Exception {
        SjmSdkManager.instance().createExpressFeedFullVideoAd(activity, "p", new SjmSize(1080, 1920), listener);
        Loopers.idleUntil(() -> listener.feedAds != null);
        // The app may render its items later, after a garbage collection.
        System.gc();
        SjmExpressFeedFullVideoAd item = listener.feedAds.get(0);
        // Both listeners are set before rendering, so the render, show and video events land on
        // the listener.
        item.setExpressInteractionListener(listener);
        item.onSjmVideoPlayListener(listener);
        item.render(container);
        // Both render overloads are called, the second with no container.
        item.render();
        Loopers.idleUntil(() -> listener.events.contains("video complete"));
        clickAd();

        assertTrue(listener.events.toString(), listener.events.containsAll(
                Arrays.asList("items 1", "rendered", "show", "video start", "video complete", "clicked")));
    }

    @Test
    public void theAdShowsItselfInTheContainerAndTakesAClick() throws Exception {
        SjmSdkManager.instance().createExpressFullVideoFeedAd(activity, "p", container, new SjmSize(1080, 1920), listener).loadAd();
        // The click waits until both show and exposed have arrived.
        Loopers.idleUntil(() -> listener.events.containsAll(Arrays.asList("show", "exposed")));
        clickAd();

        assertTrue(listener.events.toString(), listener.events.contains("clicked"));
    }
}
