/*
 * Tests SjmRewardVideoAd and the RewardVideoController from SjmSdkManager against seven
 * RewardVideo placements set in start(). The tests cover the missing-placement error, the show
 * errors before a load and after a show, showing on an activity other than the one used at
 * creation, and reward and mute handling for single networks. All tests share one listener whose
 * events list is asserted. Several tests read public fields or call adapter callbacks directly
 * after casting the controller to a network adapter class.
 */
package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;

import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.RewardVideoController;
import ads.baidu.BaiduRewardVideoAdapter;
import app.sjm.mbridge.RewardVideoAdapter;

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
public class SjmRewardVideoAdTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private Activity activity;

    public SjmRewardVideoAdTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // The adId mtg maps to the MTG platform, so tests use the lower-case id for that network.
        Sdk.init(server, "{" + InterstitialNetworksTest.NETWORKS + ",\"placements\":["
                + "{\"adId\":\"gdt\",\"adType\":\"RewardVideo\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"sig\",\"adType\":\"RewardVideo\",\"platform\":\"sig\",\"platformAdId\":\"s1\"},"
                + "{\"adId\":\"TT\",\"adType\":\"RewardVideo\",\"platform\":\"TT\",\"platformAdId\":\"t1\"},"
                + "{\"adId\":\"csjbd\",\"adType\":\"RewardVideo\",\"platform\":\"csjbd\",\"platformAdId\":\"c1\"},"
                + "{\"adId\":\"klevin\",\"adType\":\"RewardVideo\",\"platform\":\"klevin\",\"platformAdId\":\"1002\"},"
                + "{\"adId\":\"BD\",\"adType\":\"RewardVideo\",\"platform\":\"BD\",\"platformAdId\":\"b1\"},"
                + "{\"adId\":\"mtg\",\"adType\":\"RewardVideo\",\"platform\":\"MTG\",\"platformAdId\":\"m1\"}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlacementWithoutConfigReportsNotFound() {
        SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "unknown", listener);
        ad.loadAd();
        // Only one error is recorded even though both loadAd and showAD run for the unknown
        // placement.
        ad.showAD();
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aVideoIsShownOnlyAfterItsLoadAndOnlyOnce() throws Exception {
        SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "gdt", listener);
        // showAD before loadAd gives error 999001 and does not prevent the later load.
        ad.showAD();
        ad.loadAd();
        // cached is awaited rather than loaded, because cached follows loaded in the sequence
        // asserted below.
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        ad.showAD();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        ad.showAD();
        // No reward name is set on this ad, so the reward event reads "reward g1 null"; the final
        // showAD after the show gives error 999002.
        assertEquals("[error 999001, loaded g1, cached, show, expose, complete, reward g1 null, error 999002]",
                listener.events.toString());
    }

    @Test
    public void aSigmobVideoThatIsNoLongerReadyIsNotShownAgain() throws Exception {
        SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "sig", listener);
        ad.loadAd();
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        ad.showAD();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        listener.events.clear();
        // For sig, a second showAD after a show gives 999001, not the 999002 that gdt gives.
        ad.showAD();
        // Idling runs any work the show posts, so no late event can escape the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error 999001]", listener.events.toString());
    }

    @Test
    public void aCsjVideoShowsOnTheActivityItIsShownOn() throws Exception {
        for (String placement : new String[] {"csjbd", "TT"}) {
            // The last argument is the mute flag; aMutedMintegralVideoPlaysWithoutSound shows true
            // giving muteMode 1 and false giving 2.
            RewardVideoController ad = SjmSdkManager.instance().createRewardVideoAd(activity, placement, listener, false);
            ad.loadAd();
            Loopers.idleUntil(() -> listener.events.contains("cached"));
            // Clearing per placement matters: without it, the next round's wait for cached would
            // end at once on the previous round's event.
            listener.events.clear();
            Activity current = Robolectric.buildActivity(Activity.class).setup().get();
            // showOn receives a newly built activity, not the one the controller was created with.
            ad.showOn(current);
            // The dialog's context wraps the activity passed to showOn; the placement id is the
            // assertion message, so a failure names the network.
            assertSame(placement, current, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        }
    }

    @Test
    public void aKlevinVideoShownOnAnActivityReportsItsPlay() throws Exception {
        RewardVideoController ad = SjmSdkManager.instance().createRewardVideoAd(activity, "klevin", listener, false);
        ad.loadAd();
        // The klevin placement is awaited through its loaded event with the platformAdId 1002.
        Loopers.idleUntil(() -> listener.events.contains("loaded 1002"));
        ad.showOn(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.toString(), listener.events.contains("show"));
    }

    @Test
    public void aBaiduRewardThatFailsVerificationIsNotGiven() {
        BaiduRewardVideoAdapter ad = (BaiduRewardVideoAdapter) SjmSdkManager.instance().createRewardVideoAd(activity, "BD", listener, false);
        // Calling onRewardVerify(false) on the adapter directly must add no event at all.
        ad.onRewardVerify(false);
        assertEquals("[]", listener.events.toString());
    }

    @Test
    public void aMintegralVideoClosedBeforeItsEndGivesNoReward() throws Exception {
        SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "mtg", listener);
        ad.loadAd();
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        ad.showAD();
        // The looper runs one task at a time, at most 100, until show appears, so the close is
        // clicked as soon as the show is reported rather than after all queued work has run.
        for (int i = 0; i < 100 && !listener.events.contains("show"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Sdk.standIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The whole event string is searched, so any event containing reward fails the test.
        assertFalse(listener.events.toString(), listener.events.toString().contains("reward"));
    }

    @Test
    public void aMutedMintegralVideoPlaysWithoutSound() {
        RewardVideoAdapter muted = (RewardVideoAdapter) SjmSdkManager.instance().createRewardVideoAd(activity, "mtg", listener, true);
        RewardVideoAdapter loud = (RewardVideoAdapter) SjmSdkManager.instance().createRewardVideoAd(activity, "mtg", listener, false);
        // muteMode is read from the adapter's rewardHandler: 1 for the ad created with true, 2 for
        // the one created with false.
        assertEquals(1, muted.rewardHandler.muteMode);
        assertEquals(2, loud.rewardHandler.muteMode);
    }
}
