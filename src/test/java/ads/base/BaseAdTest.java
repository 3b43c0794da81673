/*
 * Checks that BaseAd.requestAd posts an event report to the server's /report path unless the bid
 * type makes it refuse. The config is loaded with the server's base URL and no placements, and the
 * ad overrides onSjmAdError with a no-op. One report is sent with bid type 100 and one with bid
 * type 0; only the second, Event_Load, may arrive.
 */
package ads.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import report.AdEventRequest;
import server.LocalAdServer;
import testutil.Loopers;

@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

    @Test
    public void requestAdPostsAReportUnlessTheGateRefuses() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            SjmSdkConfig.instance().load(server.baseUrl(), new JSONObject("{\"placements\":[]}"));
            BaseAd ad = new BaseAd(Robolectric.buildActivity(Activity.class).get(), "p1", null) {
                @Override
                public void onSjmAdError(SjmAdError error) {
                }
            };
            AdEventRequest refused = new AdEventRequest("app", "p1");
            refused.setEvent("Event_Start", "refused");
            // With bid type 100 this report must never be posted.
            ad.setBidType(100);
            ad.requestAd(refused);

            AdEventRequest sent = new AdEventRequest("app", "p1");
            sent.setEvent("Event_Load", "onSjmAdLoaded");
            // Setting bid type 0 lets this report through.
            ad.setBidType(0);
            ad.requestAd(sent);

            // Waits for the first post, then sleeps 100 ms so that a late post of the refused
            // report would also be counted before asserting exactly one.
            Loopers.idleUntil(() -> !server.posted("/report").isEmpty());
            Thread.sleep(100);
            assertEquals(1, server.posted("/report").size());
            JSONObject report = new JSONObject(server.posted("/report").get(0));
            assertEquals("Event_Load", report.getString("event"));
            assertEquals("p1", report.getString("adId"));
        } finally {
            server.stop();
        }
    }
}
