/*
 * Runs the same load, show, click and close sequence once for each network listed in networks().
 * Each run configures a single placement p for that platform against its own local server. The
 * house banner path is served in every run, and the TT network also gets an app id and name in the
 * config.
 */
package ad.api;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.SjmSdkManager;

import ad.contract.BannerAdController;
import house.HouseBannerAd;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Each network's banner, as an app shows it: loaded, shown in the container, clicked, closed. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BannerNetworksTest {
    private final String platform;
    private final String platformAdId;

    public BannerNetworksTest(String platform, String platformAdId) {
        this.platform = platform;
        this.platformAdId = platformAdId;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> networks() {
        return Arrays.asList(new Object[][] {{"gdt", "g1"}, {"ks", "1001"}, {"csjbd", "c1"}, {"TT", "t1"},
                {"Sjm", "h1"}, {"BD", "b1"}, {"sigbd", "w1"}, {"xfly", "x1"}, {"MTG", "m1"}});
    }

    @Test
    public void bannerIsLoadedShownClickedAndClosed() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            Sdk.init(server, "{\"networks\":{\"TT\":{\"appId\":\"tt1\",\"appName\":\"app\"}},\"placements\":[{\"adId\":\"p\","
                    + "\"adType\":\"BannerAD\",\"platform\":\"" + platform + "\",\"platformAdId\":\"" + platformAdId + "\"}]}");
            // This is served before the banner is created, so a fetch of the house banner finds
            // code 200 with a non-null ad object, which HouseBannerAd.onSuccess needs before it
            // reports loaded.
            server.serve(HouseBannerAd.BANNER_PATH, "{\"code\":200,\"msg\":\"ok\",\"ad\":{\"id\":\"h1\",\"url\":\"http://127.0.0.1/p\"}}");
            FrameLayout container = Sdk.container();
            Sdk.AdEvents listener = new Sdk.AdEvents();

            BannerAdController banner = SjmSdkManager.instance().createBannerAd(
                    (android.app.Activity) container.getContext(), "p", listener, container);
            banner.load();
            // Where the banner is a HouseBannerAd, showIn runs before the answer arrives, so its
            // show() returns early on a null item and the single show event comes from onSuccess
            // instead.
            banner.showIn(container);
            Loopers.idleUntil(() -> listener.events.contains("show"));
            assertEquals("[loaded, show]", listener.events.toString());

            Sdk.clickAndClose(container, R.id.sjm_img_poster, R.id.sjm_close_iv);
            assertEquals("[loaded, show, clicked, closed]", listener.events.toString());
        } finally {
            // Stopping the server in finally keeps it from running on after a failed assertion.
            server.stop();
        }
    }
}
