package com.sjm.sjmsdk.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sjm.sjmsdk.SjmSdkManager;

import app.sjm.mbridge.RewardVideoAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Sdk.init(server, "{\"placements\":["
                + "{\"adId\":\"gdt\",\"adType\":\"RewardVideo\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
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
        ad.showAD();
        assertEquals("[error 999999]", listener.events.toString());
    }

    @Test
    public void aVideoIsShownOnlyAfterItsLoadAndOnlyOnce() throws Exception {
        SjmRewardVideoAd ad = new SjmRewardVideoAd(activity, "gdt", listener);
        ad.showAD();
        ad.loadAd();
        Loopers.idleUntil(() -> listener.events.contains("cached"));
        ad.showAD();
        Loopers.idleUntil(() -> listener.events.contains("show"));
        ad.showAD();
        assertEquals("[error 999001, loaded g1, cached, show, expose, complete, reward g1 null, error 999002]",
                listener.events.toString());
    }

    @Test
    public void aMutedMintegralVideoPlaysWithoutSound() {
        RewardVideoAdapter muted = (RewardVideoAdapter) SjmSdkManager.instance().createRewardVideoAd(activity, "mtg", listener, true);
        RewardVideoAdapter loud = (RewardVideoAdapter) SjmSdkManager.instance().createRewardVideoAd(activity, "mtg", listener, false);
        assertEquals(1, muted.rewardHandler.muteMode);
        assertEquals(2, loud.rewardHandler.muteMode);
    }
}
