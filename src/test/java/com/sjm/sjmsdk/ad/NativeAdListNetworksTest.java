/*
 * For each listed platform, configures one NativeAd placement on a local server, asks
 * createNativeAdList for three ads with setAdCount and expects the listener to report one delivery
 * of three items and nothing else.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's list of self-rendered native ads: setAdCount loads that many and hands them on. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeAdListNetworksTest {
    private final String platform;
    private final String platformAdId;

    public NativeAdListNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"ks", "1001"}, {"MTG", "m1"}});
    }

    @Test
    public void setAdCountDeliversThatManyAds() throws Exception {
        LocalAdServer server = new LocalAdServer();
        // Created per test and stopped in finally, so a failed assertion still shuts it down.
        try {
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"NativeAd\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\",\"params\":{\"unitID\":\"u\"}}]}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            // The count passed to setAdCount must come back in the items event.
            SjmSdkManager.instance().createNativeAdList(activity, "p", listener).setAdCount(3);
            // Waits for the first event; the exact match below then rules out an error or a second
            // delivery.
            Loopers.idleUntil(() -> !listener.events.isEmpty());

            assertEquals("[items 3]", listener.events.toString());
        } finally {
            server.stop();
        }
    }
}
