/*
 * Wires the plugin into a Flutter engine. Attaching to the engine keeps its binding and opens the
 * method channel that FlutterCallbacks sends through. Attaching to an activity then uses that kept
 * binding to register the splash platform view for the activity. Detaching from the engine clears
 * the channel, so later FlutterCallbacks.invoke calls do nothing.
 */
package plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import platform.splash.SplashPlatformViewFactory;

/**
 * The Flutter plugin: the engine attaches it, and it opens the plugin's channel and registers the
 * splash view type for the activity.
 */
public class AdvertPlugin implements FlutterPlugin, ActivityAware {
    public static final String CHANNEL = "cn.xg.advert";
    private FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.binding = binding;
        FlutterCallbacks.channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        FlutterCallbacks.channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityBinding) {
        // This relies on onAttachedToEngine having run first, since binding is only assigned
        // there; the view type is the channel name plus /SplashAdView.
        binding.getPlatformViewRegistry().registerViewFactory(CHANNEL + "/SplashAdView",
                new SplashPlatformViewFactory(activityBinding.getActivity(), binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityBinding) {
    }

    @Override
    public void onDetachedFromActivity() {
    }
}
