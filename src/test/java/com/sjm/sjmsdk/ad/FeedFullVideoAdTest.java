/*
 * Checks the failure paths of the full-screen feed video ads: a placement missing from the config,
 * and an ad whose load fails. The config has networks but no placements, so every lookup misses.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nativead.FeedFullVideoAd;
import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class FeedFullVideoAdTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private ViewGroup container;
    private Activity activity;

    /**
     * Declares Exception because the LocalAdServer field initialiser may throw it.
     */
    public FeedFullVideoAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[]}");
        container = Sdk.container();
        activity = (Activity) container.getContext();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        SjmSdkManager.instance().createExpressFeedFullVideoAd(activity, "unknown", null, listener);
        SjmSdkManager.instance().createExpressFullVideoFeedAd(activity, "unknown", container, null, listener);
        // No wait comes before this, so both factory methods report error 999999 before they
        // return.
        assertEquals("[error 999999, error 999999]", listener.events.toString());
    }

    @Test
    public void anSdkErrorReachesTheListenerAndALaterLoadIsMade() throws Exception {
        // Built directly with an empty id and no size; each requestAd below must end in error
        // 4001, so a failed load does not stop a later one.
        FeedFullVideoAd ad = new FeedFullVideoAd(activity, "", null, listener);
        ad.requestAd(1);
        Loopers.idleUntil(() -> !listener.events.isEmpty());
        ad.requestAd(1);
        Loopers.idleUntil(() -> listener.events.size() == 2);
        assertEquals("[error 4001, error 4001]", listener.events.toString());
    }
}
