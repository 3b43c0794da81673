/*
 * Tests placements whose first entry carries bidding 1, for both banners and full-screen videos.
 * The cases check which network is selected, prices scaled by a share, the loss notice sent to the
 * loser, a bidder that fails, placements with no known bidder, and a single error when all bidders
 * fail. The tests cast the controllers to BannerAdManager and FullScreenVideoAdManager to read
 * ads, which is kept in config order, and selectedAd. They also read lossNotice and ecpmLevel on
 * the objects the network classes hold to see who won.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.sjm.sjmsdk.SjmSdkManager;

import java.time.Duration;

import ad.contract.AdController;
import ad.contract.BannerAdController;
import ads.baidu.BaiduFullScreenVideoAd;
import ads.baidu.BaiduNativeFeedAd;
import app.ad.sdk.GdtFullScreenVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** Placements whose config asks for bidding: every network bids, the highest price is shown. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * Second argument to every Loopers.idleUntil call in this class.
     */
    private static final Duration TICK = Duration.ofMillis(100);
    private final LocalAdServer server = new LocalAdServer();
    private final Sdk.AdEvents listener = new Sdk.AdEvents();
    /**
     * Built by Sdk.container(); its context is cast to Activity in every create call, so it must
     * be an Activity context.
     */
    private FrameLayout container;

    public AuctionTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // Baidu bids its default 200 at a 0.8 share (160); GDT bids its configured price.
        Sdk.init(server, "{\"placements\":["
                + "{\"adId\":\"b\",\"adType\":\"BannerAD\",\"platform\":\"BD\",\"platformAdId\":\"bd1\",\"bidding\":1},"
                + "{\"adId\":\"b\",\"adType\":\"BannerAD\",\"platform\":\"gdt\",\"platformAdId\":\"g1\",\"params\":{\"price\":500}},"
                + "{\"adId\":\"b2\",\"adType\":\"BannerAD\",\"platform\":\"gdt\",\"platformAdId\":\"g4\",\"bidding\":1,\"params\":{\"price\":840}},"
                + "{\"adId\":\"b2\",\"adType\":\"BannerAD\",\"platform\":\"sigbd\",\"platformAdId\":\"w1\",\"params\":{\"price\":900,\"sharing\":0.8}},"
                + "{\"adId\":\"b2\",\"adType\":\"BannerAD\",\"platform\":\"BD\",\"platformAdId\":\"bd3\"},"
                + "{\"adId\":\"v\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"gdt\",\"platformAdId\":\"g2\",\"bidding\":1,\"params\":{\"price\":500}},"
                + "{\"adId\":\"v\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"BD\",\"platformAdId\":\"bd2\"},"
                + "{\"adId\":\"v1\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"ks\",\"platformAdId\":\"0\",\"bidding\":1},"
                + "{\"adId\":\"v1\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"gdt\",\"platformAdId\":\"g3\"},"
                + "{\"adId\":\"v0\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"ks\",\"platformAdId\":\"0\",\"bidding\":1},"
                + "{\"adId\":\"v0\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"yx\",\"platformAdId\":\"y\"},"
                + "{\"adId\":\"b9\",\"adType\":\"BannerAD\",\"platform\":\"none\",\"platformAdId\":\"n\",\"bidding\":1},"
                + "{\"adId\":\"v9\",\"adType\":\"FullScreenVideoAd\",\"platform\":\"none\",\"platformAdId\":\"n\",\"bidding\":1}]}");
        container = Sdk.container();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Bidding placements must yield a FullScreenVideoAdManager, or the cast fails; the cast gives
     * access to ads and selectedAd.
     */
    private FullScreenVideoAdManager video(String placement) {
        AdController video = SjmSdkManager.instance().createFullScreenVideoAd((Activity) container.getContext(), placement, listener);
        return (FullScreenVideoAdManager) video;
    }

    @Test
    public void theHigherBannerBidIsShownAndTheOtherToldWhoWon() throws Exception {
        BannerAdController banner = SjmSdkManager.instance().createBannerAd((Activity) container.getContext(), "b", listener, container);
        banner.load();
        Loopers.idleUntil(() -> listener.events.contains("show"), TICK);

        assertEquals("[loaded, show]", listener.events.toString());
        // GDT's banner view in the container shows that its 500 beat Baidu's 160.
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        // Index 0 is the BD entry, because ads follows the placement's config order.
        BaiduNativeFeedAd loser = (BaiduNativeFeedAd) ((BannerAdManager) banner).ads.get(0);
        // The loss notice carries the winning price and GDT's network code.
        assertEquals(500, ((XAdNativeResponse) loser.nativeResponse).lossNotice.get("ecpm"));
        assertEquals(2, ((XAdNativeResponse) loser.nativeResponse).lossNotice.get("adn"));
    }

    @Test
    public void bannerBiddersBidTheirShareOfTheServerPrice() throws Exception {
        BannerAdManager banner = (BannerAdManager) SjmSdkManager.instance().createBannerAd((Activity) container.getContext(), "b2", listener, container);
        banner.load();
        // Index 2 is the BD entry, third in b2's config after gdt and sigbd.
        BaiduNativeFeedAd baidu = (BaiduNativeFeedAd) banner.ads.get(2);
        // Polls for up to 500 × 10 ms, about 5 s, until Baidu's native manager exists, then sets
        // its ecpm level to 1100. This happens before the looper is idled, so the bid reads 1100
        // and not the default.
        for (int i = 0; baidu.nativeManager == null && i < 500; i++) {
            Thread.sleep(10);
        }
        baidu.nativeManager.ecpmLevel = "1100";
        Loopers.idleUntil(() -> listener.events.contains("show"), TICK);

        // Baidu's 1100 at a 0.8 share (880) beats GDT's 840 and Windmill's 900 at 0.8 (720).
        assertSame(baidu, banner.selectedAd);
        // getPrice reports the winner's share-adjusted price: 1100 × 0.8 = 880.
        assertEquals(880, banner.getPrice());
    }

    @Test
    public void theHigherVideoBidIsShownAndTheOtherToldWhoWon() throws Exception {
        // Placement "v": GDT bids its configured 500 and Baidu its default 200 at 0.8, which is
        // 160, so GDT should win.
        FullScreenVideoAdManager video = video("v");
        video.start();
        Loopers.idleUntil(() -> listener.events.contains("cached"), TICK);
        video.stop();
        Loopers.idleUntil(() -> listener.events.contains("show"), TICK);

        // Only the first three events are compared, since further events may be recorded after the
        // show.
        assertEquals("[loaded, cached, show]", listener.events.subList(0, 3).toString());
        assertTrue(video.selectedAd instanceof GdtFullScreenVideoAd);
        // The winner's own later error, here a second show, reaches the caller.
        video.stop();
        assertEquals("error 999002", listener.events.get(listener.events.size() - 1));
        // Index 1 is BD, the second entry of "v".
        BaiduFullScreenVideoAd loser = (BaiduFullScreenVideoAd) video.ads.get(1);
        assertEquals(500, loser.fullScreenAd.lossNotice.get("ecpm"));
        assertEquals(2, loser.fullScreenAd.lossNotice.get("adn"));
    }

    @Test
    public void aFailingBidderLeavesTheAuctionToTheOthers() throws Exception {
        // Placement "v1": the Kuaishou bidder has id "0" and fails, so the gdt entry at index 1
        // must win alone.
        FullScreenVideoAdManager video = video("v1");
        video.start();
        Loopers.idleUntil(() -> listener.events.contains("cached"), TICK);

        assertEquals("[loaded, cached]", listener.events.toString());
        assertSame(video.ads.get(1), video.selectedAd);
        assertTrue(video.selectedAd instanceof GdtFullScreenVideoAd);
    }

    @Test
    public void aPlacementWithoutAKnownBidderFailsAtOnce() {
        // Both placements name platform "none". Their errors are recorded synchronously by load()
        // and start(), so no looper wait is needed.
        SjmSdkManager.instance().createBannerAd((Activity) container.getContext(), "b9", listener, container).load();
        video("v9").start();
        assertEquals("[error 999995, error 999995]", listener.events.toString());
    }

    @Test
    public void whenEveryBidderFailsOneErrorIsReported() throws Exception {
        // Placement "v0" pairs a failing Kuaishou entry with yx. After the first error the test
        // sleeps and idles 5 s of looper time, so a second error posted later would break the
        // single-error assertion.
        video("v0").start();
        Loopers.idleUntil(() -> !listener.events.isEmpty(), TICK);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("[error 999995]", listener.events.toString());
    }
}
