// Stand-in for Flutter's view of the activity that a plugin is attached to (the Flutter host is not
// served here).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
