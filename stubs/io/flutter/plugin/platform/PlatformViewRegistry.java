// Stand-in for Flutter's registry of embedded view types (the Flutter host is not served here).
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
