/*
 * Runs SjmSdkManager.initSdk against a local server. The first test serves a JSON config naming
 * eight networks and one placement, then checks that each network's SDK class received its app id
 * or key, that the listener heard one success, and that SjmSdkConfig parsed the placement and kept
 * the server's base URL. The second serves nothing, so fetching the config fails and the listener
 * must get a single error.
 */
package com.sjm.sjmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.MBridgeSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAds;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;
import com.tencent.klevin.KlevinManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalAdServer;
import testutil.Loopers;

@RunWith(RobolectricTestRunner.class)
public class SjmSdkManagerTest {
    private final LocalAdServer server = new LocalAdServer();
    private final List<String> events = new ArrayList<>();

    /**
     * A field initialiser may throw a checked exception only if every constructor declares it,
     * which is why this empty constructor declares Exception for the LocalAdServer field.
     */
    public SjmSdkManagerTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void initFetchesTheConfigStartsEachNetworkAndReportsSuccess() throws Exception {
        // The placement p1 carries a load_type param of 2 and a bidding value of 1, which the last
        // assertions read back through getAdConfig.
        server.serve("/config", "{\"networks\":{\"gdt\":{\"appId\":\"gdt1\"},\"TT\":{\"appId\":\"tt1\",\"appName\":\"app\"},"
                + "\"ks\":{\"appId\":\"ks1\"},\"sig\":{\"appId\":\"sig1\",\"appKey\":\"sk\"},\"BD\":{\"appId\":\"bd1\"},"
                + "\"MTG\":{\"appId\":\"mtg1\",\"appKey\":\"mk\"},\"klevin\":{\"appId\":\"kl1\"},\"beizi\":{\"appId\":\"bz1\"}},"
                + "\"placements\":[{\"adId\":\"p1\",\"adType\":\"BannerAD\",\"platform\":\"gdt\","
                + "\"platformAdId\":\"g1\",\"params\":{\"load_type\":2},\"bidding\":1}]}");
        init();
        assertEquals("gdt1", GDTAdSdk.appId);
        assertEquals("tt1", TTAdSdk.config.appId);
        assertTrue(KsAdSDK.started);
        assertEquals("ks1", KsAdSDK.config.appId);
        assertEquals("sk", WindAds.sharedAds().options.appKey);
        assertEquals("bd1", BDAdConfig.started.appsid);
        assertEquals("bd1", NovelSDKConfig.appsid);
        assertEquals("mk", MBridgeSDK.appKey);
        assertEquals("kl1", KlevinManager.config.appId);
        assertEquals("bz1", BeiZis.appId);
        // Exactly one event, and it is success.
        assertEquals("[success]", events.toString());
        SjmSdkConfig.AdConfig config = SjmSdkConfig.instance().getAdConfig("p1", "BannerAD");
        assertEquals("g1", config.platformAdId);
        assertEquals(2, config.params.getInt("load_type"));
        assertEquals(1, config.bidding);
        // The base URL passed to initSdk is the one the config keeps.
        assertEquals(server.baseUrl(), SjmSdkConfig.instance().baseUrl);
    }

    @Test
    public void initReportsFailureWhenTheConfigCannotBeFetched() throws Exception {
        // No config is served here, so the request is expected to fail with a 404.
        init();
        assertEquals(1, events.size());
        // The event text doubles as the failure message, so an unexpected error shows in the
        // report.
        assertTrue(events.get(0), events.get(0).startsWith("error 999990 ") && events.get(0).contains("404"));
    }

    private void init() throws Exception {
        SjmSdkManager.instance().initSdk(RuntimeEnvironment.getApplication(), server.baseUrl(),
                new SjmSdk.SjmSdkInitListener() {
                    @Override
                    public void onSjmSdkInitSuccess() {
                        events.add("success");
                    }

                    @Override
                    public void onSjmSdkInitError(SjmAdError error) {
                        events.add("error " + error.getErrorCode() + " " + error.getErrorMsg());
                    }
                });
        // Each test waits for the first listener event, success or error, before it asserts.
        Loopers.idleUntil(() -> !events.isEmpty());
    }
}
