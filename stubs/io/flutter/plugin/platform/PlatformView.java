// Stand-in for Flutter's embedded Android view (the Flutter host is not served here).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
