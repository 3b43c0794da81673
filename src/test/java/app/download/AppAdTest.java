/*
 * Drives AppAd, the control behind an app-promotion ad, through its three click paths: starting
 * the app through its schema when the package is installed, opening the app-store link when it is
 * not, and downloading the APK from a local server before firing the install intent. Each test
 * fills in the shared ad item, builds an AppAd, checks its button label and inspects the intent
 * the click starts on the activity. The last test checks DownloadTask on its own, expecting a 404
 * to reach onError and leave no file behind.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.download3.DownloadTask;
import server.LocalAdServer;
import sjm.xuitls.ex.HttpException;
import testutil.Dsp;
import testutil.Loopers;

@RunWith(RobolectricTestRunner.class)
public class AppAdTest {
    /**
     * Robolectric's package-manager shadow; a package installed on it is visible to code that
     * queries the application's package manager, which is how the first test makes "com.game"
     * count as installed.
     */
    private final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    private LocalAdServer server;
    private Activity activity;
    /**
     * JUnit builds a new test instance per test method, so each test starts from a fresh item with
     * only the fields set in start().
     */
    private final SjmDspAdItemData item = new SjmDspAdItemData();

    @Before
    public void start() throws Exception {
        server = Dsp.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        item.id = "ad1";
        // Matches the package that installedAppOpensThroughItsSchema installs; the other tests
        // install nothing, so the app counts as missing there.
        item.adAction.package_name = "com.game";
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void installedAppOpensThroughItsSchema() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game";
        packages.installPackage(game);
        item.adAction.schema = "game://home";
        Dsp.resolvable(item.adAction.schema);

        AppAd ad = new AppAd(item);
        assertEquals("打开", ad.getButtonText());
        ad.onClick(activity);
        assertEquals(item.adAction.schema, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appMissingOpensTheAppStoreLink() {
        item.adAction.app_store = "market://details?id=com.game";
        Dsp.resolvable(item.adAction.app_store);
        AppAd ad = new AppAd(item);
        assertEquals("下载", ad.getButtonText());
        ad.onClick(activity);
        assertEquals(item.adAction.app_store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void apkIsDownloadedOnceThenInstalled() throws Exception {
        server.serve("/game.apk", "APK bytes");
        item.adAction.apk_url = server.baseUrl() + "/game.apk";
        packages.setCanRequestPackageInstalls(true);
        AppAd ad = new AppAd(item);
        assertEquals("下载", ad.getButtonText());

        ad.onClick(activity);
        // The click starts the download; the wait ends once the label switches to the installing
        // text, by which point the install intent is expected to have been started.
        Loopers.idleUntil(() -> "安装中...".equals(ad.getButtonText()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer as a content URI from this FileProvider authority, not as
        // a file path.
        assertEquals("com.sjm.sjmdaly.sjmdsp.fileprovider", install.getData().getAuthority());

        // A second AppAd for the same item must already show the install label, so the state that
        // picks the label outlives the first instance.
        AppAd again = new AppAd(item);
        assertEquals("安装", again.getButtonText());
        again.onClick(activity);
        // The second click starts no new download.
        assertFalse(again.getDownloader().isDownloading());
        // The first install intent was taken off the queue above, so this one comes from the
        // second click and must point at the same URI.
        assertEquals(install.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void downloadTaskReportsAMissingFile() throws Exception {
        List<String> errors = new ArrayList<>();
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.apk");
        new DownloadTask(server.baseUrl() + "/missing.apk", target.getPath(), new DownloadTask.DownloadCallback() {
            public void onProgress(long total, long current, boolean isDownloading) {
            }

            public void onStart() {
            }

            public void onError(HttpException e, String msg) {
                errors.add(e.getCode() + " " + msg);
            }

            public void onSuccess(File file) {
                errors.add("success");
            }
        }).start();
        // Either callback ends the wait, so a stray success would also be recorded and fail the
        // exact match below.
        Loopers.idleUntil(() -> !errors.isEmpty());
        assertEquals("[404 网络错误]", errors.toString());
        // The failed request must not leave a partial file at the target path.
        assertFalse(target.exists());
    }
}
