/*
 * Tests splash ads both through SjmSplashAd.fetchAndShowIn and through a SplashController's
 * separate load and showIn calls, against sig, TT and ks SplashAd placements. fetch() builds a
 * splash with a given timeout and starts it in the shared container. loadThenShow() uses a
 * listener of its own and calls showIn either right after load or from inside the loaded callback.
 * Timing cases are driven on the main looper: a zero timeout and a six-second advance past the ks
 * countdown.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmSdkManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.contract.SplashController;
import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class SjmSplashAdTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private ViewGroup container;

    public SjmSplashAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // Only the ks placement carries params, a load_type of 1.
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"sig\",\"adType\":\"SplashAd\",\"platform\":\"sig\",\"platformAdId\":\"s1\"},"
                + "{\"adId\":\"tt\",\"adType\":\"SplashAd\",\"platform\":\"TT\",\"platformAdId\":\"t1\"},"
                + "{\"adId\":\"ks\",\"adType\":\"SplashAd\",\"platform\":\"ks\",\"platformAdId\":\"1001\",\"params\":{\"load_type\":1}}]}");
        container = Sdk.container();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The last constructor argument is the timeout; aLoadWithoutAnAnswerInTimeEndsInTheTimeOut
     * passes 0 to force the time-out path.
     */
    private void fetch(String placement, int timeout) {
        new SjmSplashAd((Activity) container.getContext(), listener, placement, timeout).fetchAndShowIn(container);
    }

    /** Loads a splash with load() and shows it in the container at once, or once it is loaded. */
    private List<String> loadThenShow(String placement, boolean onLoaded) throws Exception {
        // The one-element array lets the anonymous listener reach the controller, which is created
        // only after the listener exists.
        SplashController[] splash = new SplashController[1];
        Sdk.AdEvents events = new Sdk.AdEvents() {
            @Override
            public void onSjmAdLoaded() {
                super.onSjmAdLoaded();
                // In this mode showIn runs inside the loaded callback, after the answer has
                // arrived.
                if (onLoaded) {
                    splash[0].showIn(container);
                }
            }
        };
        // The splash is created with a timeout of 5, as fetch uses in the other tests.
        splash[0] = SjmSdkManager.instance().createSplashAd((Activity) container.getContext(), placement, 5, events);
        splash[0].load();
        // In this mode showIn runs right after load(), before any answer can have arrived.
        if (!onLoaded) {
            splash[0].showIn(container);
        }
        Loopers.idleUntil(() -> events.events.contains("show"));
        // The list returned belongs to this call's own listener, not the shared field, so the two
        // calls per placement do not mix events.
        return events.events;
    }

    @Test
    public void aSplashLoadedFirstShowsInTheContainerGivenBeforeOrAfterItsAnswer() throws Exception {
        for (String placement : new String[] {"ks", "tt"}) {
            // Both orders must give just loaded then show, for ks and for tt alike.
            assertEquals(placement, "[loaded, show]", loadThenShow(placement, false).toString());
            assertEquals(placement, "[loaded, show]", loadThenShow(placement, true).toString());
        }
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        fetch("unknown", 5);
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aLoadWithoutAnAnswerInTimeEndsInTheTimeOut() {
        // A zero timeout means that after one idle the first event is time out, whatever follows
        // it.
        fetch("sig", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("time out", listener.events.get(0));
    }

    @Test
    public void aNativeKuaishouSplashTicksOverAfterItsCountdown() throws Exception {
        fetch("ks", 5);
        Loopers.idleUntil(() -> listener.events.contains("show"));
        // Six seconds of virtual time pass the countdown, after which tick over is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[loaded, show, tick over]", listener.events.toString());
    }
}
