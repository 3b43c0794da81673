/*
 * Runs one test per platform key in networks() for the rewarded video SjmRewardVideoAd. Each run
 * loads and shows the video, then clicks the content and the close view found in the dialog's
 * decor view. It checks that the key events arrive in order and that the dialog has been
 * dismissed. Each run owns a LocalAdServer, which the finally block stops.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.LocalAdServer;
import standin.StandInAdView;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's rewarded video, as an app shows it: loaded, shown, rewarded, clicked, closed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RewardVideoNetworksTest {
    private final String platform;
    private final String platformAdId;

    public RewardVideoNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"ks", "1001"}, {"TT", "t1"}, {"csjbd", "c1"}, {"BD", "b1"},
                {"sigbd", "w1"}, {"sig", "s1"}, {"MTG", "m1"}, {"klevin", "1002"}});
    }

    @Test
    public void videoIsLoadedShownClickedRewardedAndClosed() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":[{\"adId\":\"p\",\"adType\":\"RewardVideo\","
                    + "\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
            // setup() takes the activity through its lifecycle so that a dialog can be shown on
            // it.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "p", listener);
            // The reward name set here appears in the reward event, which reads "reward w1 coins"
            // for the sigbd row; the amount and user id do not appear in any asserted event.
            ad.setUserId("user1");
            ad.setRewardName("coins");
            ad.setRewardAmount(10);
            ad.loadAd();
            // The loaded event carries the platformAdId, so the wait must match the full string.
            Loopers.idleUntil(() -> listener.events.contains("loaded " + platformAdId));
            ad.showAD();
            Loopers.idleUntil(() -> listener.events.contains("show"));
            // An extra idle lets the work that shows the ad's dialog run before the test looks for
            // it.
            shadowOf(Looper.getMainLooper()).idle();

            // The most recent dialog is taken as the ad page, and the clickable views are looked
            // up in its decor view.
            Dialog page = ShadowDialog.getLatestDialog();
            StandInAdView standIn = Sdk.standIn(page.getWindow().getDecorView());
            standIn.content.performClick();
            standIn.close.performClick();
            // The filter keeps only events that start with loaded, show, reward or closed, so the
            // assertion checks the order of those four alone.
            assertEquals("[loaded " + platformAdId + ", show, reward " + platformAdId + " coins, closed]",
                    listener.events.stream().filter(e -> e.matches("(loaded|show|reward|closed).*"))
                            .collect(Collectors.toList()).toString());
            // clicked is only checked for presence, because its position among the events is not
            // asserted.
            assertTrue(listener.events.contains("clicked"));
            // Clicking close must also dismiss the dialog.
            assertFalse(page.isShowing());
        } finally {
            server.stop();
        }
    }
}
