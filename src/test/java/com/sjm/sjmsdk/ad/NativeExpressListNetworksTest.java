/*
 * Runs one test per platform key in networks(), each loading a list of express ads, rendering the
 * first item in a container and driving its show, click and close. Each run creates its own
 * LocalAdServer and listener inside the test, and the finally block stops that server even when an
 * assertion fails. In these tests setAdCount is the call after which items arrive, so the size has
 * to be set before it.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmSdkManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import ad.contract.ExpressAdView;
import server.LocalAdServer;
import standin.StandInAdView;
import testutil.Loopers;
import testutil.Sdk;

/**
 * Each network's list of express ads: the items are delivered, one renders in the app's container,
 * and its show, click and close reach the app (through the list's or the item's listener).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeExpressListNetworksTest {
    private final String platform;
    private final String platformAdId;

    public NativeExpressListNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        // Each row is a platform key and its platformAdId; the {0} in the Parameters name labels
        // every run with the key.
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"ks", "1001"}, {"TT", "t1"}, {"sigbd", "w1"},
                {"klevin", "1002"}});
    }

    @Test
    public void itemsAreDeliveredAndOneIsRenderedShownClickedAndClosed() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"NativeExpressAd\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
            ViewGroup container = Sdk.container();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            // The list is created without a container; each item is later rendered into a
            // container of the test's choice.
            ExpressAdView list = SjmSdkManager.instance().createNativeExpressListAd((Activity) container.getContext(), "p", listener);
            list.setSize(new SjmSize(300, 200));
            list.setAdCount(2);
            Loopers.idleUntil(() -> listener.ads != null);
            // The item's interaction listener is set before render, so the show, click and close
            // of that item reach the same events list.
            listener.ads.get(0).setExpressInteractionListener(listener);
            listener.ads.get(0).render(container);
            Loopers.idleUntil(() -> listener.events.contains("show"));
            StandInAdView standIn = Sdk.standIn(container);
            standIn.content.performClick();
            standIn.close.performClick();

            // Only the first two events have a fixed order; the rest are checked as a set, because
            // their order is not asserted.
            assertEquals("[loaded, items 2]", listener.events.subList(0, 2).toString());
            assertTrue(listener.events.containsAll(Arrays.asList("show", "clicked", "closed")));
            // A render is reported at most once (CSJ items render before they are handed out).
            assertTrue(listener.events.toString(), Collections.frequency(listener.events, "rendered") <= 1);
        } finally {
            // Stopping here frees the server whether the run passes or fails.
            server.stop();
        }
    }
}
