/*
 * Runs one interstitial placement per parameter row through load, show, click and close, using a
 * local server for the SDK config and for a poster image. The ad is loaded through
 * SjmInterstitialAd, given the image URL where the chosen ad type draws its own picture, shown,
 * and then clicked and closed inside the latest dialog; the listener must have heard exactly those
 * four events in order and the dialog must be gone. NETWORKS is the networks block that the other
 * ad tests splice into their configs too.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.sjm.sjmdaly.R;

import ad.contract.InterstitialAdController;
import ads.baidu.BaiduFeedInterstitialAd;
import ads.baidu.BaiduVerityInterstitialAd;
import app.ads.InterstitialAd2;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collection;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's interstitial, as an app shows it: loaded, shown, clicked, closed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InterstitialNetworksTest {
    /**
     * Holds only the networks key and value, without braces, so callers wrap it as "{" + NETWORKS
     * + ",\"placements\":[...]}".
     */
    static final String NETWORKS = "\"networks\":{\"TT\":{\"appId\":\"tt1\",\"appName\":\"app\"},"
            + "\"sig\":{\"appId\":\"s\",\"appKey\":\"k\"},\"klevin\":{\"appId\":\"k1\"}}";
    private final String platform;
    private final String platformAdId;
    private final int loadType;

    public InterstitialNetworksTest(String platform, String platformAdId, int loadType) {
        this.platform = platform;
        this.platformAdId = platformAdId;
        this.loadType = loadType;
    }

    /**
     * The name template shows the platform and load type, since BD appears three times with
     * different types.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} {2}")
    public static Collection<Object[]> networks() {
        // Baidu's load_type picks its express interstitial (0), a feed ad in a dialog (1) or the
        // same with an icon and a button (2).
        return Arrays.asList(new Object[][] {{"gdt", "g1", 0}, {"GDT2", "g2", 0}, {"ks", "1001", 0}, {"TT", "t1", 0},
                {"csjbd", "c1", 0}, {"BD", "b1", 0}, {"BD", "b2", 1}, {"BD", "b3", 2}, {"sigbd", "w1", 0},
                {"sig", "s1", 0}, {"MTG", "m1", 0}, {"klevin", "1002", 0}, {"xfly", "x1", 0}});
    }

    @Test
    public void interstitialIsLoadedShownClickedAndClosed() throws Exception {
        // Created inside the test and stopped in finally, so the server goes down even when an
        // assertion fails.
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{" + NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"InterstitialAd\",\"platform\":\""
                    + platform + "\",\"platformAdId\":\"" + platformAdId + "\",\"params\":{\"load_type\":" + loadType + "}}]}");
            server.serve("/poster.png", png());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            SjmInterstitialAd ad = new SjmInterstitialAd(activity, "p", listener);
            ad.loadAd();
            Loopers.idleUntil(() -> listener.events.contains("loaded"));
            // Must run after loading, once ad.ad holds the controller that giveImage inspects.
            giveImage(ad.ad, server.baseUrl() + "/poster.png");
            ad.showAd();
            // Waits for both the show event and a dialog, since the clicks below need the dialog's
            // view.
            Loopers.idleUntil(() -> listener.events.contains("show") && ShadowDialog.getLatestDialog() != null);

            Dialog page = ShadowDialog.getLatestDialog();
            Sdk.clickAndClose(page.getWindow().getDecorView(), R.id.sjm_bd_fl, R.id.sjm_button_close);
            assertEquals("[loaded, show, clicked, closed]", listener.events.toString());
            assertFalse(page.isShowing());
        } finally {
            server.stop();
        }
    }

    /** The ads that the project draws itself need the image that an ad server would send. */
    static void giveImage(InterstitialAdController ad, String url) {
        // Controllers of any other type are left unchanged.
        if (ad instanceof BaiduFeedInterstitialAd) {
            ((BaiduFeedInterstitialAd) ad).response.imageUrl = url;
        } else if (ad instanceof BaiduVerityInterstitialAd) {
            ((BaiduVerityInterstitialAd) ad).response.imageUrl = url;
        } else if (ad instanceof InterstitialAd2) {
            ((InterstitialAd2) ad).adInfo.imageUrl = url;
        }
    }

    /**
     * A 4x4 RGB image written as PNG with javax.imageio, which the JVM running these tests
     * provides.
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
