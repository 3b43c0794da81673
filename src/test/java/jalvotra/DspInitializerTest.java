/*
 * Checks that DspInitializer.init reads a token from the server at TOKEN_PATH, sets
 * SdkConfig.token, saves it under the "token" preference and records the device id. Dsp.start
 * already runs init once before the token route is served, so the test serves the route and then
 * calls init again.
 */
package jalvotra;

import static org.junit.Assert.assertEquals;

import app.prefs.PreferenceStore;
import app.prefs.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalAdServer;
import testutil.Dsp;
import testutil.Loopers;

@RunWith(RobolectricTestRunner.class)
public class DspInitializerTest {

    @Test
    public void initStoresTheTokenTheServerHandsOut() throws Exception {
        LocalAdServer server = Dsp.start();
        try {
            // Only the token field is asserted; code and msg give the body the server's usual
            // shape.
            server.serve(DspInitializer.TOKEN_PATH, "{\"code\":200,\"msg\":\"ok\",\"token\":\"t-42\"}");
            DspInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "device", "1.0", "channel");
            // Polls the static field while running the main looper; if the token never arrives,
            // the test fails after ten seconds.
            Loopers.idleUntil(() -> "t-42".equals(SdkConfig.token));
            assertEquals("t-42", PreferenceStore.getStoredString(RuntimeEnvironment.getApplication(), "token"));
            assertEquals("device", SdkConfig.deviceId);
        } finally {
            server.stop();
        }
    }
}
