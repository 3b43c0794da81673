/*
 * Tests SjmInterstitialAd on its own against five InterstitialAd placements that start() writes
 * into the server config: the error for a missing placement, the order of show errors, reloading
 * after a close, a direct cache-failure callback and the configured price. All tests share one
 * listener, whose events list is asserted in full. loaded() creates an ad and waits for its first
 * loaded event.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import ads.baidu.BaiduExpressInterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class SjmInterstitialAdTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private Activity activity;

    public SjmInterstitialAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // Only the sigbd placement carries params, and its price of 500 is what
        // theEcpmIsTheNetworksConfiguredPrice reads back.
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"gdt\",\"adType\":\"InterstitialAd\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"xfly\",\"adType\":\"InterstitialAd\",\"platform\":\"xfly\",\"platformAdId\":\"x1\"},"
                + "{\"adId\":\"sig\",\"adType\":\"InterstitialAd\",\"platform\":\"sig\",\"platformAdId\":\"s1\"},"
                + "{\"adId\":\"BD\",\"adType\":\"InterstitialAd\",\"platform\":\"BD\",\"platformAdId\":\"b1\"},"
                + "{\"adId\":\"sigbd\",\"adType\":\"InterstitialAd\",\"platform\":\"sigbd\",\"platformAdId\":\"w1\","
                + "\"params\":{\"price\":500}}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The wait matches any loaded event in the shared list, so a loaded event recorded earlier in
     * the same test would end it at once.
     */
    private SjmInterstitialAd loaded(String placement) throws Exception {
        SjmInterstitialAd ad = new SjmInterstitialAd(activity, placement, listener);
        ad.loadAd();
        Loopers.idleUntil(() -> listener.events.contains("loaded"));
        return ad;
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        // Both loadAd and showAd are called, yet only one error is recorded for the unknown
        // placement.
        SjmInterstitialAd ad = new SjmInterstitialAd(activity, "unknown", listener);
        ad.loadAd();
        ad.showAd();
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void anInterstitialIsShownOnlyAfterItsLoadAndOnlyOnce() throws Exception {
        // This ad is never loaded, so its showAd gives error 999001; the loaded ad then shows
        // once, and a second showAd on it gives error 999002.
        new SjmInterstitialAd(activity, "gdt", listener).showAd();
        SjmInterstitialAd ad = loaded("gdt");
        ad.showAd();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        ad.showAd();
        assertEquals("[error 999001, loaded, show, error 999002]", listener.events.toString());
    }

    @Test
    public void anXflyInterstitialShownBeforeItsLoadReportsNotLoaded() {
        new SjmInterstitialAd(activity, "xfly", listener).showAd();
        assertEquals("[error 999001]", listener.events.toString());
    }

    @Test
    public void aSigmobInterstitialShownBeforeItsLoadReportsAShowError() {
        // For the sig placement a show before load reports error 600300 instead of 999001, and no
        // dialog is created.
        new SjmInterstitialAd(activity, "sig", listener).showAd();
        assertEquals("[error 600300]", listener.events.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSigmobInterstitialLoadsAgainAfterItWasClosed() throws Exception {
        SjmInterstitialAd ad = loaded("sig");
        ad.showAd();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        // Closing is done through the view that Sdk.standIn finds in the interstitial dialog's
        // decor view.
        Sdk.standIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).close.performClick();
        // The first round's events are cleared, so the wait below can only be met by a second
        // loaded event.
        listener.events.clear();
        ad.loadAd();
        Loopers.idleUntil(() -> listener.events.contains("loaded"));
        ad.showAd();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        assertEquals("[loaded, show]", listener.events.toString());
    }

    @Test
    public void aBaiduInterstitialWhoseMaterialFailsToCacheReportsAnError() {
        ((BaiduExpressInterstitialAd) new SjmInterstitialAd(activity, "BD", listener).ad).onAdCacheFailed();
        assertEquals("[error 10000]", listener.events.toString());
    }

    @Test
    public void theEcpmIsTheNetworksConfiguredPrice() {
        // getEcpm returns the price from the placement's params, 500, with no load.
        assertEquals(500, new SjmInterstitialAd(activity, "sigbd", listener).ad.getEcpm());
    }
}
