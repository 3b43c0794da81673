/*
 * Tests AdRouter, which drives ads by a placement and a type name and reports each event to a
 * callback as a name plus a data string. Two gdt placements are configured: "r" as a reward video
 * and "i" as an interstitial. event() joins name and data so that the expected lists read like
 * "onSjmAdLoaded g1". The cases check event order, the reward broadcast, and the error for an
 * unsupported type.
 */
package ad.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** A host drives ads by their type name and hears of them as named events. */
@RunWith(RobolectricTestRunner.class)
public class AdRouterTest {
    private final LocalAdServer server = new LocalAdServer();
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    public AdRouterTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        Sdk.init(server, "{\"placements\":["
                + "{\"adId\":\"r\",\"adType\":\"RewardVideo\",\"platform\":\"gdt\",\"platformAdId\":\"g1\"},"
                + "{\"adId\":\"i\",\"adType\":\"InterstitialAd\",\"platform\":\"gdt\",\"platformAdId\":\"g2\"}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void event(String name, String data) {
        // Empty data keeps the bare name, so ("onSjmAdShow", "") gives "onSjmAdShow" and
        // ("onSjmAdReward", "g1") gives "onSjmAdReward g1".
        events.add(data.isEmpty() ? name : name + " " + data);
    }

    @Test
    public void aRewardedVideoSendsItsEventsAndTheRewardBroadcast() throws Exception {
        // Uses the reward form of the constructor with an amount of 10 and the type name
        // "rewardVideo"; load() and show() are called in that order.
        AdRouter router = new AdRouter(activity, "r", "user", "coins", 10, "rewardVideo", this::event);
        router.load();
        Loopers.idleUntil(() -> events.contains("onSjmAdVideoCached"));
        router.show();
        // The reward is the final event and is awaited, since it follows the video's completion.
        Loopers.idleUntil(() -> events.contains("onSjmAdReward g1"));

        assertEquals("[onSjmAdLoaded g1, onSjmAdVideoCached, onSjmAdShow, onSjmAdExpose, onSjmAdVideoComplete, onSjmAdReward g1]",
                events.toString());
        // The reward is also sent as a broadcast, and the last one recorded must carry action
        // SjmSDK_Message, event onSjmAdReward1 and adId g1.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent reward = broadcasts.get(broadcasts.size() - 1);
        assertEquals("SjmSDK_Message", reward.getAction());
        assertEquals("onSjmAdReward1", reward.getStringExtra("event"));
        assertEquals("g1", reward.getStringExtra("adId"));
    }

    @Test
    public void anInterstitialSendsItsEvents() throws Exception {
        // Uses the short constructor; the interstitial's events arrive with empty data, so they
        // are recorded as bare names.
        AdRouter router = new AdRouter(activity, "i", "InterstitialAd", this::event);
        router.load();
        Loopers.idleUntil(() -> events.contains("onSjmAdLoaded"));
        router.show();
        Loopers.idleUntil(() -> events.contains("onSjmAdShow"));

        assertEquals("[onSjmAdLoaded, onSjmAdShow]", events.toString());
    }

    @Test
    public void aVoiceAdReportsThatItsPlatformIsUnsupported() {
        // The type is written "VoliceRed" exactly as the router expects it. load() records the
        // error straight away, so there is no wait.
        new AdRouter(activity, "v", "user", "coins", 1, 2, "VoliceRed", null, this::event).load();

        assertEquals("[onSjmAdError Platform not support...]", events.toString());
    }
}
