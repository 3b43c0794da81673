/*
 * Exercises banner placements created through SjmSdkManager against a local ad server under
 * Robolectric. It covers fallback from an unsupported platform to the next configured one, a
 * single error when every platform fails, the not-found error for an unknown placement, a render
 * failure, and the bidding price taken from config. JUnit makes a new instance per test, so each
 * test gets a fresh server and event list, and start re-initialises the SDK with the same
 * placements.
 */
package ad.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.bridge2.BannerExpressAd;
import ad.contract.BannerAdController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class BannerAdApiTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private FrameLayout container;

    public BannerAdApiTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // p1: yx (not supported) falls back to gdt. p2: yx, then Kuaishou with an unset id; both fail.
        Sdk.init(server, "{\"placements\":["
                + "{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"yx\",\"platformAdId\":\"y1\"},"
                + "{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"p2\",\"adType\":\"BannerAD\",\"platform\":\"yx\",\"platformAdId\":\"y2\"},"
                + "{\"adId\":\"p2\",\"adType\":\"BannerAD\",\"platform\":\"ks\",\"platformAdId\":\"0\"},"
                + "{\"adId\":\"p3\",\"adType\":\"BannerAD\",\"platform\":\"sigbd\",\"platformAdId\":\"w3\","
                + "\"params\":{\"price\":500,\"sharing\":\"0.6\"}},"
                + "{\"adId\":\"p4\",\"adType\":\"BannerAD\",\"platform\":\"csjbd\",\"platformAdId\":\"c4\"}]}");
        container = Sdk.container();
    }

    @After
    public void stop() {
        server.stop();
    }

    private BannerAdController banner(String placement) {
        return SjmSdkManager.instance().createBannerAd((Activity) container.getContext(), placement, listener, container);
    }

    @Test
    public void aFailingPlatformHandsOverToTheNext() throws Exception {
        BannerAdController banner = banner("p1");
        banner.load();
        // Events arrive asynchronously, so the main looper is idled until the banner has been
        // shown.
        Loopers.idleUntil(() -> listener.events.contains("show"));
        assertEquals("[loaded, show]", listener.events.toString());
    }

    @Test
    public void whenEveryPlatformFailedTheLastErrorIsReportedOnce() throws Exception {
        banner("p2").load();
        Loopers.idleUntil(() -> !listener.events.isEmpty());
        // The short sleep and second idle give any late callback from a background thread time to
        // post, so a duplicate error would show up in the events.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 40003]", listener.events.toString());
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        banner("unknown");
        // The error is reported during creation, without calling load.
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aCsjBannerThatFailsToRenderReportsOnlyTheError() {
        // This reaches into the wrapped platform ad to drive its render-failure callback directly,
        // with no server round trip.
        BannerExpressAd csj = (BannerExpressAd) ((BannerAdApi) banner("p4")).platformAd;
        csj.onRenderFail(null, "render failed", 107);
        assertEquals("[error 107]", listener.events.toString());
    }

    @Test
    public void theBiddingPriceComesFromTheConfiguredPriceAndSharing() {
        // A configured price of 500 times a sharing of 0.6 gives 300.
        assertEquals(300, banner("p3").getPrice());
    }
}
