/*
 * Tests the full-screen video API of SjmSdkManager against a local ad server set up with five
 * placements. The cases cover falling back from one platform to the next, a single error when
 * every platform fails, a not-found error for an unknown placement, the rules for when a show is
 * allowed, and an ecpm taken from the configured price. Most tests create a controller through
 * video(), call start(), and then drive the main looper with Loopers.idleUntil until the shared
 * AdEvents listener has recorded the awaited event. The server is stopped after each test.
 */
package ad.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.AdController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAdApiTest {
    /**
     * Handed to Sdk.init in start() and stopped in stop(), so each test instance uses its own
     * server.
     */
    private final LocalAdServer server = new LocalAdServer();
    /**
     * Records each callback as a short string; the tests assert on the list's toString, so both
     * the order and any duplicates count.
     */
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private Activity activity;

    public FullScreenVideoAdApiTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // p1: yx (not supported) falls back to gdt. p2: yx, then Kuaishou with an unset id; both fail.
        // p3: gdt alone. p4: Windmill with a configured price. p5: CSJ alone.
        Sdk.init(server, "{\"placements\":["
                + "{\"adId\":\"p1\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"yx\",\"platformAdId\":\"y1\"},"
                + "{\"adId\":\"p1\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"p2\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"yx\",\"platformAdId\":\"y2\"},"
                + "{\"adId\":\"p2\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"ks\",\"platformAdId\":\"0\"},"
                + "{\"adId\":\"p3\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"gdt\",\"platformAdId\":\"g3\"},"
                + "{\"adId\":\"p4\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"sigbd\",\"platformAdId\":\"w4\","
                + "\"params\":{\"price\":500}},"
                + "{\"adId\":\"p5\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"TT\",\"platformAdId\":\"t5\"}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only creates the controller; nothing loads until start() is called, and every controller
     * reports to the one shared listener.
     */
    private AdController video(String placement) {
        return SjmSdkManager.instance().createFullScreenVideoAd(activity, placement, listener);
    }

    @Test
    public void aFailingPlatformHandsOverToTheNext() throws Exception {
        video("p1").start();
        // Loading is asynchronous, so the test waits for "cached". The assertion then shows that
        // yx's failure produced no error event before gdt loaded.
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        assertEquals("[loaded, cached]", listener.events.toString());
    }

    @Test
    public void whenEveryPlatformFailedTheLastErrorIsReportedOnce() throws Exception {
        video("p2").start();
        // Waits for the first event, then sleeps 100 ms and idles the looper again, so a second
        // error posted late would still show up before the assertion.
        Loopers.idleUntil(() -> !listener.events.isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 40003]", listener.events.toString());
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        // No start() and no wait: for an unknown placement the error is already recorded when the
        // controller is created.
        video("unknown");
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aVideoIsShownOnlyAfterItsLoadAndOnlyOnce() throws Exception {
        // Calling stop() before any load yields error 999001, once for each of the two placements.
        video("p3").stop();
        video("p5").stop();
        assertEquals("[error 999001, error 999001]", listener.events.toString());

        listener.events.clear();
        AdController video = video("p3");
        video.start();
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        // stop() on a cached video shows it; the same call after "complete" yields error 999002
        // instead of a second show.
        video.stop();
        Loopers.idleUntil(() -> listener.events.contains("complete"));
        video.stop();
        assertEquals("[loaded, cached, show, complete, error 999002]", listener.events.toString());
    }

    @Test
    public void theEcpmIsTheNetworksConfiguredPrice() {
        // The price of 500 comes from params.price in the config, and no load is needed to read
        // it.
        assertEquals(500, video("p4").getEcpm());
    }
}
