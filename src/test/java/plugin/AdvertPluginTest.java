/*
 * Drives AdvertPlugin as the Flutter engine would. The binding gets two lambdas: one records each
 * channel message as "channel method", and one records each view factory by its type. After the
 * activity is attached, the splash view is made from its factory with view id 7 and adId "p" and
 * shown. Once the first message arrives, the ad's close view is clicked. onShow then onClose are
 * expected on a channel named by the view type plus "_7".
 */
package plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalAdServer;
import testutil.Loopers;
import testutil.Sdk;

/** A Flutter app embeds the splash: the engine attaches the plugin and creates the view by its type. */
@RunWith(RobolectricTestRunner.class)
public class AdvertPluginTest {
    @Test
    public void theRegisteredSplashViewReportsOnItsChannel() throws Exception {
        LocalAdServer server = new LocalAdServer();
        try {
            // No network settings are given; the single SplashAd placement p points at sigbd.
            Sdk.init(server, "{\"networks\":{},\"placements\":[{\"adId\":\"p\",\"adType\":\"SplashAd\",\"platform\":\"sigbd\",\"platformAdId\":\"w1\"}]}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> messages = new ArrayList<>();
            Map<String, PlatformViewFactory> viewTypes = new HashMap<>();
            AdvertPlugin plugin = new AdvertPlugin();
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(
                    (channel, method, arguments) -> messages.add(channel + " " + method),
                    (type, factory) -> viewTypes.put(type, factory) == null));
            // The activity is handed over through a supplier lambda, not stored in the binding.
            plugin.onAttachedToActivity(() -> activity);

            // The view id 7 becomes the channel suffix, and the creation arguments carry only
            // adId.
            View view = viewTypes.get("cn.xg.advert/SplashAdView")
                    .create(activity, 7, Collections.singletonMap("adId", "p")).getView();
            activity.setContentView(view);
            // The click waits until the view has reported something, which is expected to be
            // onShow.
            Loopers.idleUntil(() -> !messages.isEmpty());
            Sdk.standIn(view).close.performClick();

            // Both the channel name and the order are checked.
            assertEquals("[cn.xg.advert/SplashAdView_7 onShow, cn.xg.advert/SplashAdView_7 onClose]", messages.toString());
        } finally {
            server.stop();
        }
    }
}
