/*
 * Runs one test per platform key in networks() for the NativeAd placement shown through
 * createNativeMovieAd. The ad is played in a container and clicked. The main looper then advances
 * six seconds so that the skip view can be clicked, and the test asserts the exact event sequence.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.SjmSdkManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/**
 * Each network's native ad as an image patch in the app's container: it loads, shows and takes a
 * click, and once its countdown offers the skip, the skip ends it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeMovieNetworksTest {
    private final String platform;
    private final String platformAdId;

    public NativeMovieNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        // Only three platform keys are listed, fewer than in the other network tests.
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"ks", "1001"}});
    }

    @Test
    public void thePatchShowsTakesAClickAndIsSkipped() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"NativeAd\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
            ViewGroup container = Sdk.container();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            // createNativeMovieAd takes the container before the placement id, the reverse of
            // createNativeExpressAd, and play() starts the load.
            SjmSdkManager.instance().createNativeMovieAd((Activity) container.getContext(), container, "p", listener).play();
            Loopers.idleUntil(() -> listener.events.contains("show"));
            // GDT takes clicks on the poster, Kuaishou on the whole ad.
            container.findViewById(R.id.sjm_img_poster).performClick();
            // Both views are clicked in every run, yet the assertion allows just one clicked
            // event, so only one of the two may report a click for a given platform.
            container.findViewById(R.id.sjm_nativeAdContainer).performClick();
            // The main looper advances six seconds of virtual time so that the countdown reaches
            // the point where the skip view takes the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            container.findViewById(R.id.sjm_skip_view).performClick();

            // The skipped event, not closed, is the last expected callback.
            assertEquals("[loaded, show, clicked, skipped]", listener.events.toString());
        } finally {
            server.stop();
        }
    }
}
