/*
 * Creates one SplashPlatformView for each Flutter platform-view request, passing along the
 * activity and messenger given to the factory.
 */
package platform.splash;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class SplashPlatformViewFactory extends PlatformViewFactory {


    public final Activity activity;
    public final BinaryMessenger messenger;

    public SplashPlatformViewFactory(Activity activity, BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.activity = activity;
        this.messenger = messenger;
    }


    @Override
    public PlatformView create(Context context, int id, Object arg) {
        // Arguments decoded by StandardMessageCodec are cast unchecked; a null argument reaches
        // the view, where loadSplashAd catches the resulting failure.
        final Map<String, Object> map = (Map<String, Object>) arg;
        return new SplashPlatformView(activity, messenger, id, map);
    }
}
