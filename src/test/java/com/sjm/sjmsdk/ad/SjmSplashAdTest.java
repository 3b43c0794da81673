package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"sig\",\"adType\":\"SplashAd\",\"platform\":\"sig\",\"platformAdId\":\"s1\"},"
                + "{\"adId\":\"ks\",\"adType\":\"SplashAd\",\"platform\":\"ks\",\"platformAdId\":\"1001\",\"params\":{\"load_type\":1}}]}");
        container = Sdk.container();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void fetch(String placement, int timeout) {
        new SjmSplashAd((Activity) container.getContext(), listener, placement, timeout).fetchAndShowIn(container);
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        fetch("unknown", 5);
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aLoadWithoutAnAnswerInTimeEndsInTheTimeOut() {
        fetch("sig", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("time out", listener.events.get(0));
    }

    @Test
    public void aNativeKuaishouSplashTicksOverAfterItsCountdown() throws Exception {
        fetch("ks", 5);
        Loopers.idleUntil(() -> listener.events.contains("show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[loaded, show, tick over]", listener.events.toString());
    }
}
