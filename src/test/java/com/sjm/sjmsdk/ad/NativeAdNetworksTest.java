/*
 * For each listed platform, loads one native ad through createNativeAd, binds its data into an
 * SjmNativeAdContainer added to the app's root view, and expects the bound ad to report show and
 * then click to its own event listener. Load results go to a second listener, which must see two
 * loads after ad.load() is called again, so the handle can be reused.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import ad.contract.NativeAdHandle;
import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/**
 * Each network's self-rendered native ad: its data reaches the app, the app binds it to its own
 * container, whose show and click reach the app's event listener, and a second load works.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NativeAdNetworksTest {
    private final String platform;
    private final String platformAdId;

    public NativeAdNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"GDT2", "g2"}, {"ks", "1001"}, {"TT", "t1"}, {"MTG", "m1"},
                {"klevin", "1002"}});
    }

    @Test
    public void theBoundAdReportsItsShowAndClickAndLoadsAgain() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"NativeAd\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\",\"params\":{\"unitID\":\"u\"}}]}");
            ViewGroup root = Sdk.container();
            Activity activity = (Activity) root.getContext();
            Sdk.AdEvents listener = new Sdk.AdEvents();
            // Kept apart from listener so that show and click are checked separately from load
            // results.
            Sdk.AdEvents adEvents = new Sdk.AdEvents();

            NativeAdHandle ad = SjmSdkManager.instance().createNativeAd(activity, "p", listener);
            ad.load();
            Loopers.idleUntil(() -> listener.adData != null);
            // GDT binds the network's own container, which the app puts inside its container.
            SjmNativeAdContainer container = new SjmNativeAdContainer(activity);
            container.addView(new NativeAdContainer(activity));
            root.addView(container);
            // Set before binding; the wait below expects the show on this listener.
            listener.adData.setNativeAdEventListener(adEvents);
            // The container itself is the only click view, which is why performClick on it counts
            // as the ad click.
            listener.adData.bindAdToView(activity, container, null, Collections.<View>singletonList(container));
            Loopers.idleUntil(() -> adEvents.events.contains("show"));
            container.performClick();
            // A second load on the same handle, after the first ad was bound and clicked.
            ad.load();
            Loopers.idleUntil(() -> listener.events.size() == 2);

            assertEquals("[show, clicked]", adEvents.events.toString());
            // Exact matches, so a duplicate show or an extra load event fails.
            assertEquals("[loaded, loaded]", listener.events.toString());
        } finally {
            server.stop();
        }
    }
}
