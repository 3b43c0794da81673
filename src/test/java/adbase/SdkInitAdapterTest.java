/*
 * Runs seven SDK init adapters, each built by adapters() from one shared config, and reads the SDK
 * classes' public static fields back after init. The cases check that a config without appId is
 * refused, that state_switch and the privacy controller's answers reach each SDK's settings, and
 * how the CSJ adapter treats a "pkg" key. The privacy delegate lives on the AdSdkManager singleton
 * and is shared across tests, so resetPrivacy puts a default PrivacyController back after every
 * test.
 */
package adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.sigmob.windad.WindAds;
import com.tencent.klevin.KlevinManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.adapter.SigmobInitializer;
import adapter.kuaishou.KsSdkInitAdapter;
import adapter.sjm.TtSdkInitAdapter;
import ads.KlevinInitializer;
import ads.baidu.BaiduNovelSdkInitAdapter;
import ads.baidu.BaiduSdkInitAdapter;
import ads.beizi.BeiziInitializer;
import ads.permission.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
public class SdkInitAdapterTest {
    /**
     * Every adapter gets the same application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetPrivacy() {
        AdSdkManager.getInstance().setDelegate(new AdSdkManager.PrivacyController());
    }

    /**
     * Creates new adapters on each call, all given the same config, in a fixed order.
     */
    private List<SdkInitAdapterBase> adapters(JSONObject config) {
        return Arrays.asList(new SigmobInitializer(context, config), new TtSdkInitAdapter(context, config),
                new KsSdkInitAdapter(context, config), new KlevinInitializer(context, config),
                new BaiduSdkInitAdapter(context, config), new BaiduNovelSdkInitAdapter(context, config),
                new BeiziInitializer(context, config));
    }

    @Test
    public void everyAdapterRefusesAConfigWithoutAppId() throws Exception {
        // appKey and appName are present but appId is missing, so each init() must return false.
        // The class's simple name is the assertion message, naming the adapter that failed.
        for (SdkInitAdapterBase adapter : adapters(new JSONObject("{\"appKey\":\"k\",\"appName\":\"n\"}"))) {
            assertFalse(adapter.getClass().getSimpleName(), adapter.init());
        }
    }

    @Test
    public void stateSwitchAndPrivacyAnswersReachTheSdks() throws Exception {
        // Overrides only the location answer; every other answer keeps the default controller's
        // value.
        AdSdkManager.getInstance().setDelegate(new AdSdkManager.PrivacyController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        });
        // state_switch 1 must turn personalized ads off everywhere. That shows up as Sigmob and
        // Beizi false, Kuaishou false, Baidu's limitPersonalAds true and TT's personal_ads_type
        // "0".
        JSONObject config = new JSONObject("{\"appId\":\"a1\",\"appKey\":\"k\",\"appName\":\"n\",\"state_switch\":1}");
        for (SdkInitAdapterBase adapter : adapters(config)) {
            assertTrue(adapter.getClass().getSimpleName(), adapter.init());
        }
        assertFalse(WindAds.sharedAds().personalizedAdvertisingOn);
        assertFalse(KsAdSDK.personalRecommend);
        assertTrue(MobadsPermissionSettings.limitPersonalAds);
        assertFalse(BeiZis.supportPersonalized);
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.data);
        // The default phone-state answer reaches Klevin's controller unchanged.
        assertTrue(KlevinManager.config.customController.isCanUsePhoneState());

        // The overridden location answer reaches TT, Kuaishou and Baidu, while Baidu's storage
        // permission keeps the default true.
        assertFalse(TTAdSdk.config.customController.isCanUseLocation());
        assertFalse(KsAdSDK.config.customController.canReadLocation());
        assertFalse(MobadsPermissionSettings.location);
        assertTrue(MobadsPermissionSettings.storage);

        // Re-initializing TT with state_switch 0 flips personal_ads_type to "1".
        new TtSdkInitAdapter(context, new JSONObject("{\"appId\":\"a1\",\"appName\":\"n\",\"state_switch\":0}")).init();
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.data);
    }

    /** "pkg" is read as a key: a value that merely contains the text does not make init fail. */
    @Test
    public void csjInitUsesTheConfiguredPackageOnlyWhenThereIsOne() throws Exception {
        // An appName that contains the text "pkg" still succeeds, and TT receives the context
        // unchanged.
        assertTrue(new TtSdkInitAdapter(context, new JSONObject("{\"appId\":\"a1\",\"appName\":\"mypkgapp\"}")).init());
        assertSame(context, TTAdSdk.context);
        assertTrue(new KsSdkInitAdapter(context, new JSONObject("{\"appId\":\"k1\",\"note\":\"pkg\"}")).init());

        // With a "pkg" key, TT receives a context whose package name is the configured
        // "com.other".
        assertTrue(new TtSdkInitAdapter(context, new JSONObject("{\"appId\":\"a1\",\"appName\":\"n\",\"pkg\":\"com.other\"}")).init());
        assertEquals("com.other", TTAdSdk.context.getPackageName());
        assertTrue(TtSdkInitAdapter.initialized);
    }
}
