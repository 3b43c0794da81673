package plugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * The plugin's own channel to the Dart side, for events that belong to no view.
 */
public final class FlutterCallbacks {
    public static MethodChannel channel;

    private FlutterCallbacks() {
    }

    /**
     * Does nothing while no engine is attached; no answer is awaited.
     */
    public static void invoke(String method, Object arguments) {
        if (channel != null) {
            channel.invokeMethod(method, arguments);
        }
    }
}
