/*
 * Tests the DSP click actions against a server started by Dsp.start(). DeepLinkAction opens an app
 * that resolves the item's dpk, or falls back to SjmDspPageActivity when none does.
 * ViewDetailAction opens SjmDspPageActivity with the item as its "adData" extra, and that page
 * loads item.url into a WebView. The shared item's fields are set in start() before each test.
 */
package app.ad.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalAdServer;
import testutil.Dsp;
import testutil.Loopers;

@RunWith(RobolectricTestRunner.class)
public class ActionTest {
    private LocalAdServer server;
    private Activity activity;
    /**
     * The same item is used for every action in a test; start() sets its id, deep link and landing
     * URL.
     */
    private final SjmDspAdItemData item = new SjmDspAdItemData();

    @Before
    public void start() throws Exception {
        server = Dsp.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        item.id = "ad1";
        item.dpk = "game://open/level1";
        item.url = "http://127.0.0.1/landing";
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void deepLinkOpensTheAppThatTakesIt() throws Exception {
        // Registers the deep link so that an activity resolves it.
        Dsp.resolvable(item.dpk);
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent, which is what sends the unregistered case down the fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        new DeepLinkAction(item).onClick(activity);
        assertEquals(item.dpk, shadowOf(activity).getNextStartedActivity().getDataString());
        // Two reports are posted, and the second must be EVENT_PAGE_OPEN.
        Loopers.idleUntil(() -> server.posted("/report").size() == 2);
        assertEquals("EVENT_PAGE_OPEN", new JSONObject(server.posted("/report").get(1)).getString("event"));
    }

    @Test
    public void deepLinkThatNoAppTakesFallsBackToTheLandingPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new DeepLinkAction(item).onClick(activity);
        // Idles 500 ms of main-looper time so any fallback work posted by the click runs before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertLandingPage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void viewDetailOpensTheLandingPageWithTheItem() {
        new ViewDetailAction(item).onClick(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertLandingPage(intent);
        // Launches the page with the very intent the action started.
        SjmDspPageActivity page = Robolectric.buildActivity(SjmDspPageActivity.class, intent).setup().get();
        assertEquals(item.url, shadowOf(findWebView(page)).getLastLoadedUrl());
    }

    private void assertLandingPage(Intent intent) {
        assertEquals(new ComponentName(activity, SjmDspPageActivity.class), intent.getComponent());
        // The item travels as the serializable "adData" extra, and its id must survive the trip.
        assertEquals("ad1", ((SjmDspAdItemData) intent.getSerializableExtra("adData")).id);
    }

    private static WebView findWebView(Activity page) {
        // Requires the page to place its WebView as the first child of the content view.
        return (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }
}
