/*
 * Drives the native express ad and the express list ad that SjmSdkManager creates against a
 * LocalAdServer, which start() configures with one NativeExpressAd placement per platform key (ks,
 * TT, gdt and csjbd). Each test sends its callbacks into the shared listener, whose events list
 * records them as strings, so a test can assert the whole sequence in order. Tests that depend on
 * a load wait with Loopers.idleUntil on a condition over the listener or the container before they
 * act. stop() shuts the server after each test.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.SjmSdkManager;

import adbase.BaseExpressAd;
import app.ad.sdk.NativeExpressFeedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh server and an
     * empty events list.
     */
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private ViewGroup container;
    private Activity activity;

    public NativeExpressAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // The adId of each placement is the id that the tests pass to the create methods, and
        // platformAdId is the id the network side sees.
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"ks\",\"adType\":\"NativeExpressAd\",\"platform\":\"ks\",\"platformAdId\":\"1001\"},"
                + "{\"adId\":\"TT\",\"adType\":\"NativeExpressAd\",\"platform\":\"TT\",\"platformAdId\":\"t1\"},"
                + "{\"adId\":\"gdt\",\"adType\":\"NativeExpressAd\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"csjbd\",\"adType\":\"NativeExpressAd\",\"platform\":\"csjbd\",\"platformAdId\":\"c1\"}]}");
        container = Sdk.container();
        // The create methods take an Activity, so the container from Sdk.container must sit in an
        // activity context, or this cast throws.
        activity = (Activity) container.getContext();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        // Neither call is followed by idling, so both errors are reported synchronously, one for
        // the single ad and one for the list.
        SjmSdkManager.instance().createNativeExpressAd(activity, "unknown", listener, container);
        SjmSdkManager.instance().createNativeExpressListAd(activity, "unknown", listener);
        assertEquals("[error 999999, error 999999]", listener.events.toString());
    }

    @Test
    public void aCsjAdRenderedBeforeItsLoadReportsNotLoaded() {
        BaseExpressAd ad = (BaseExpressAd) SjmSdkManager.instance().createNativeExpressAd(activity, "csjbd", listener, container);
        // show() is called on the csjbd ad without load(), which the listener reports as error
        // 999001.
        ad.show();
        assertEquals("[error 999001]", listener.events.toString());
    }

    @Test
    public void aClosedAdCollapsesItsContainer() throws Exception {
        SjmSdkManager.instance().createNativeExpressAd(activity, "ks", listener, container).load();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        // Clicking the close view that Sdk.standIn finds must remove every child and set the
        // container to GONE, not just INVISIBLE.
        Sdk.standIn(container).close.performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aGdtVideoItemRenderedAgainMovesToTheNewContainer() throws Exception {
        SjmSdkManager.instance().createNativeExpressListAd(activity, "gdt", listener).setAdCount(1);
        Loopers.idleUntil(() -> listener.ads != null);
        NativeExpressFeedAd item = (NativeExpressFeedAd) listener.ads.get(0);
        item.expressADView.adPatternType = 2;
        item.render(container);
        Loopers.idleUntil(() -> container.getChildCount() == 1);
        ViewGroup second = Sdk.container();
        // The same item is rendered into a second container; once that container holds the view,
        // the first must be empty, so the view is moved rather than copied.
        item.render(second);
        Loopers.idleUntil(() -> second.getChildCount() == 1);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aListWhoseAdsCannotRenderReportsTheError() throws Exception {
        // No size is set, so CSJ is asked for express views 0 wide.
        SjmSdkManager.instance().createNativeExpressListAd(activity, "TT", listener).setAdCount(1);
        // The wait targets the error itself, because loaded and items 1 arrive before it.
        Loopers.idleUntil(() -> listener.events.contains("error 40029"));
        assertEquals("[loaded, items 1, error 40029]", listener.events.toString());
    }
}
