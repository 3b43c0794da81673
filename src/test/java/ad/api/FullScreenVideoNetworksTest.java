/*
 * Runs one load, show, click and close lifecycle for each of nine platform codes, using the
 * parameterized Robolectric runner. Each run writes a config with a single placement "p" for its
 * platform, serves a house ad response on HouseFullScreenVideoAd's path, loads and caches the
 * video, shows it with stop(), then clicks the poster and the close button in the latest dialog.
 * It then compares the recorded events with the row's expected list and checks that the dialog is
 * gone.
 */
package ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.AdController;
import house.HouseFullScreenVideoAd;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's full-screen video, as an app shows it: loaded, cached, shown, played, clicked, closed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FullScreenVideoNetworksTest {
    /**
     * Expected sequence for every network that reports the end of the video.
     */
    private static final String PLAYED = "[loaded, cached, show, complete, clicked, closed]";
    private final String platform;
    private final String platformAdId;
    private final String expected;

    /**
     * The runner calls this once per row of networks(), passing platform code, platform ad id and
     * expected events in that order.
     */
    public FullScreenVideoNetworksTest(String platform, String platformAdId, String expected) {
        this.platform = platform;
        this.platformAdId = platformAdId;
        this.expected = expected;
    }

    /**
     * name = "{0}" labels each run with its platform code, so a failing run shows which network
     * broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        // Sigmob's interstitial has no callback for the video's end.
        return Arrays.asList(new Object[][] {{"gdt", "g1", PLAYED}, {"ks", "1001", PLAYED}, {"csjbd", "c1", PLAYED},
                {"TT", "t1", PLAYED}, {"Sjm", "h1", PLAYED}, {"BD", "b1", PLAYED}, {"sigbd", "w1", PLAYED},
                {"sig", "s1", "[loaded, cached, show, clicked, closed]"}, {"MTG", "m1", PLAYED}});
    }

    @Test
    public void videoIsLoadedShownPlayedClickedAndClosed() throws Exception {
        // A fresh server for each row; the finally block stops it even when an assertion fails.
        LocalAdServer server = new LocalAdServer();
        try {
            // Only TT and sig get network credentials in this config.
            Sdk.init(server, "{\"networks\":{\"TT\":{\"appId\":\"tt1\",\"appName\":\"app\"},\"sig\":{\"appId\":\"s\",\"appKey\":\"k\"}},"
                    + "\"placements\":[{\"adId\":\"p\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"" + platform
                    + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
            server.serve(HouseFullScreenVideoAd.FULL_SCREEN_PATH, "{\"code\":200,\"msg\":\"ok\",\"ad\":{\"id\":\"h1\",\"url\":\"http://127.0.0.1/p\"}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            AdController video = SjmSdkManager.instance().createFullScreenVideoAd(activity, "p", listener);
            video.start();
            Loopers.idleUntil(() -> listener.events.contains("cached"));
            video.stop();
            Loopers.idleUntil(() -> listener.events.contains("show"));
            // Idles the main looper once more so that queued UI work from the show runs before the
            // dialog is fetched.
            shadowOf(Looper.getMainLooper()).idle();

            // The most recently created Dialog is taken to be the ad page; its decor view is
            // searched for the poster and close ids.
            Dialog page = ShadowDialog.getLatestDialog();
            Sdk.clickAndClose(page.getWindow().getDecorView(), R.id.sjm_img_poster, R.id.sjm_close_iv);
            assertEquals(expected, listener.events.toString());
            // The close click must also dismiss the page.
            assertFalse(page.isShowing());
        } finally {
            server.stop();
        }
    }
}
