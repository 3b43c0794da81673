/*
 * Drives the SDK's other create methods (content and short-drama fragments, novel content, the
 * task wall, H5 games, news and express content) against one local server that start configures
 * with seven placements. Fragment-style ads report errors through the error method, which collects
 * bare codes in errors; the other ads record events in listener. The tests check where fragments
 * land in the activity's container, which reports reach the report path, which page an H5 game
 * starts, and the unsupported (999997) and not-found (999999) codes.
 */
package ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.SjmUser;
import com.sjm.sjmsdk.ad.SjmAdError;

import ad.contract.AdEventReporter;
import ad.contract.FragmentAdController;
import ad.contract.FragmentAdHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import request.AdRequester;
import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Content, short-drama and novel pages, the task wall and H5 games, each from its create method. */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    private final List<String> errors = new ArrayList<>();
    private FragmentActivity activity;
    private int containerId;

    public ContentPagesTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        Sdk.init(server, "{\"networks\":{\"BD\":{\"appId\":\"bd1\"}},\"placements\":["
                + "{\"adId\":\"c\",\"adType\":\"ContentAD\",\"platform\":\"ks\",\"platformAdId\":\"1001\"},"
                + "{\"adId\":\"bmh\",\"adType\":\"ContentAD\",\"platform\":\"BMH\",\"platformAdId\":\"b1\"},"
                + "{\"adId\":\"t\",\"adType\":\"TubeAD\",\"platform\":\"ks\",\"platformAdId\":\"1002\"},"
                + "{\"adId\":\"n\",\"adType\":\"NovelContentAD\",\"platform\":\"BD\",\"platformAdId\":\"bd1\"},"
                + "{\"adId\":\"n2\",\"adType\":\"NovelContentAD\",\"platform\":\"BD\",\"platformAdId\":\"other\"},"
                + "{\"adId\":\"dw\",\"adType\":\"DuoWanAD\",\"platform\":\"dw\",\"platformAdId\":\"d1\"},"
                + "{\"adId\":\"h5\",\"adType\":\"H5AD\",\"platform\":\"H5AD\",\"platformAdId\":\"u1\"}]}");
        // A FragmentActivity is needed so pages can go through its support FragmentManager; the
        // container gets a generated id so fragments can target it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        containerId = View.generateViewId();
        container.setId(containerId);
        activity.setContentView(container);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void error(SjmAdError error) {
        // Only the code is kept, as a string, so lists compare by toString, for example [999997,
        // 999997].
        errors.add(error.getErrorCode() + "");
    }

    @Test
    public void aKuaishouContentPageIsPlacedInTheContainer() {
        FragmentAdController page = SjmSdkManager.instance().createContentAd(activity, this::error, "c");
        page.load();
        FragmentManager fragments = activity.getSupportFragmentManager();
        page.show(containerId, fragments);
        // Commits the pending fragment transaction now, so findFragmentById sees the page.
        fragments.executePendingTransactions();

        assertSame(page.getFragment(), fragments.findFragmentById(containerId));
        assertTrue(page.getFragment().isVisible());
    }

    @Test
    public void aKuaishouShortDramaPageIsPlacedInTheContainer() {
        FragmentAdHost tube = SjmSdkManager.instance().createTubeAd(activity, this::error, "t");
        tube.attachTo(containerId, activity.getSupportFragmentManager());

        // No executePendingTransactions follows, so these checks rely on the fragment already
        // being in place when attachTo returns.
        assertTrue(tube.getFragment().isVisible());
        assertSame(tube.getFragment(), activity.getSupportFragmentManager().findFragmentById(containerId));
    }

    @Test
    public void novelContentIsShownClickedAndItsReadingTimeReported() {
        FrameLayout container = Sdk.container();
        SjmSdkManager.instance().createNovelContentAd(activity, listener, "n").showIn(container);
        Sdk.clickAndClose(container, 0, 0);
        // Without the novel SDK started for its app id, Baidu has no view.
        SjmSdkManager.instance().createNovelContentAd(activity, listener, "n2").showIn(container);

        // Placement n gives show, clicked and read; n2, whose platformAdId differs from the BD
        // network's appId bd1, gives only error 6666.
        assertEquals("[show, clicked, read, error 6666]", listener.events.toString());
    }

    @Test
    public void theTaskWallReportsThatItsPlatformIsUnsupportedAndPostsTheAppsReports() throws Exception {
        AdEventReporter taskWall = SjmSdkManager.instance().createDwTaskAd(activity, listener, "dw");
        taskWall.reportEvent("Event_Show");
        taskWall.reportErrorWithCode("no tasks", 5);
        // Waits until both reports have reached the server, then sleeps briefly so that a
        // duplicate post would also arrive before the count is checked.
        Loopers.idleUntil(() -> server.posted(AdRequester.REPORT_PATH).size() == 2);
        Thread.sleep(100);

        assertEquals("[error 999997]", listener.events.toString());
        // Each report is posted once, from its own thread.
        List<String> reports = server.posted(AdRequester.REPORT_PATH);
        assertEquals(2, reports.size());
        // The code 5 and message no tasks reach the posted JSON as the data 5:no tasks.
        assertTrue(reports.toString(), reports.toString().contains("\"event\":\"Event_Show\"")
                && reports.toString().contains("\"data\":\"5:no tasks\""));
    }

    @Test
    public void anH5GameReportsItsStartAndOpensTheGamePage() throws Exception {
        SjmSdkManager.instance().createH5Ad(activity, new SjmUser(), null, "h5");
        // createH5Ad itself sends the start report; nothing else is called before waiting for it.
        Loopers.idleUntil(() -> !server.posted(AdRequester.REPORT_PATH).isEmpty());

        String report = server.posted(AdRequester.REPORT_PATH).get(0);
        assertTrue(report, report.contains("\"event\":\"Event_Start\"") && report.contains("\"category\":\"H5\""));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SjmDspPageActivity.class.getName(), page.getComponent().getClassName());
        // The game page's url is built from the server base URL and the game path, with the
        // platformAdId u1 as unitId and the placement h5 as adspaceId.
        assertEquals(server.baseUrl() + SjmSdkManager.GAME_PATH + "?unitId=u1&adspaceId=h5",
                ((SjmDspAdItemData) page.getSerializableExtra("adData")).url);
    }

    @Test
    public void pagesWithoutANetworkReportUnsupported() {
        SjmSdkManager sdk = SjmSdkManager.instance();
        sdk.createContentAd(activity, this::error, "bmh").load();
        sdk.createNewsAd(activity, "news", this::error).loadChannel("hot");
        sdk.createExpressContentAd(activity, this::error, "express").prepare();
        // The short-drama page needs a FragmentActivity.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.createTubeAd(plain, this::error, "t").attachTo(containerId, activity.getSupportFragmentManager());

        // The four codes come from the BMH content page, the news ad, the express content ad, and
        // the short-drama page requested on a plain Activity.
        assertEquals("[999997, 999997, 999997, 999997]", errors.toString());
    }

    @Test
    public void placementsWithoutConfigReportNotFound() {
        SjmSdkManager sdk = SjmSdkManager.instance();
        assertNull(sdk.createContentAd(activity, this::error, "none").getFragment());
        assertNull(sdk.createTubeAd(activity, this::error, "none"));
        assertNull(sdk.createNovelContentAd(activity, listener, "none"));
        sdk.createDwTaskAd(activity, listener, "none");

        // Only the content and short-drama create methods report through this::error, giving two
        // 999999 codes; novel content and the task wall report through listener, giving the two
        // error events.
        assertEquals("[999999, 999999]", errors.toString());
        assertEquals("[error 999999, error 999999]", listener.events.toString());
    }
}
