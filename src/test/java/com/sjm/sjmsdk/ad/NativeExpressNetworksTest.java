/*
 * Runs one test per platform key in networks(): a NativeExpressAd placement is loaded straight
 * into a container, then its poster is clicked and it is closed. The run asserts the exact event
 * order, and the finally block stops the server that each run creates.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.SjmSdkManager;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's native express ad, as an app shows it: loaded, rendered and shown in the container, clicked, closed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeExpressNetworksTest {
    private final String platform;
    private final String platformAdId;

    public NativeExpressNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"ks", "1001"}, {"csjbd", "c1"}, {"BD", "b1"},
                {"sigbd", "w1"}, {"MTG", "m1"}, {"klevin", "1002"}, {"beizi", "z1"}, {"xfly", "x1"}});
    }

    @Test
    public void expressAdIsLoadedShownClickedAndClosed() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            // Every placement here carries params with unitID u1, whichever platform it is for.
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"NativeExpressAd\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\",\"params\":{\"unitID\":\"u1\"}}]}");
            ViewGroup container = Sdk.container();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            // The container is given at creation, so load() alone shows the ad in it without a
            // separate render call.
            SjmSdkManager.instance().createNativeExpressAd((Activity) container.getContext(), "p", listener, container).load();
            Loopers.idleUntil(() -> listener.events.contains("show"));

            // Sdk.clickAndClose is given the resource ids of the poster and the close view to
            // click in the container.
            Sdk.clickAndClose(container, R.id.sjm_img_poster, R.id.sjm_close_iv);
            // A second click, or any extra callback, would make this exact sequence fail.
            assertEquals("[loaded, show, clicked, closed]", listener.events.toString());
        } finally {
            server.stop();
        }
    }
}
