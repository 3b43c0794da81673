/*
 * Runs one splash flow for each ad network row, built from a platform, its platform ad id and a
 * load_type. Each row serves a config holding one SplashAd placement "p" from a fresh
 * LocalAdServer and starts the SDK through Sdk.init. It then fetches and shows the splash in a new
 * container and runs the main looper until "show" is recorded. Finally it clicks and closes the ad
 * and checks the exact event order, stopping the server in finally.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmdaly.R;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's splash, as an app shows it: loaded, shown in the container, clicked, dismissed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SplashNetworksTest {
    /**
     * Filled by the constructor from one networks() row, in the row's order: platform,
     * platformAdId, loadType.
     */
    private final String platform;
    private final String platformAdId;
    private final int loadType;

    public SplashNetworksTest(String platform, String platformAdId, int loadType) {
        this.platform = platform;
        this.platformAdId = platformAdId;
        this.loadType = loadType;
    }

    /**
     * The name pattern shows the platform and the load type, so the two ks rows get distinct test
     * names.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {2}")
    public static Collection<Object[]> networks() {
        // Kuaishou's load_type picks its splash view (0) or a native ad drawn as the splash (1).
        return Arrays.asList(new Object[][] {{"sigbd", "w1", 0}, {"sig", "s1", 0}, {"TT", "t1", 0}, {"ks", "1001", 0},
                {"ks", "1002", 1}, {"BD", "b1", 0}, {"beizi", "z1", 0}, {"klevin", "1003", 0}, {"xfly", "x1", 0}});
    }

    @Test
    public void splashIsLoadedShownClickedAndDismissed() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            // The config is built as a string: NETWORKS is spliced in after the opening brace, and
            // params carries load_type. For example, the row ks/1002/1 yields
            // "platformAdId":"1002","params":{"load_type":1}.
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"SplashAd\",\"platform\":\""
                    + platform + "\",\"platformAdId\":\"" + platformAdId + "\",\"params\":{\"load_type\":" + loadType + "}}]}");
            ViewGroup container = Sdk.container();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            // The cast holds because Sdk.container makes the FrameLayout from an Activity.
            new SjmSplashAd((Activity) container.getContext(), listener, "p", 5).fetchAndShowIn(container);
            // Loopers.idleUntil runs the main looper and polls for up to ten seconds, failing if
            // "show" never arrives.
            Loopers.idleUntil(() -> listener.events.contains("show"));

            // The Kuaishou view ids are used only when no StandInAdView is found under the
            // container.
            Sdk.clickAndClose(container, R.id.sjm_ks_nativeAdContainer, R.id.sjm_ks_button_skip);
            // The list is compared as a whole, so a missing, extra or reordered event fails the
            // row.
            assertEquals("[loaded, show, clicked, dismissed]", listener.events.toString());
        } finally {
            server.stop();
        }
    }
}
