// Shared by the ad network stand-ins: a self-rendered ad's tracking on the app's own views. A click
// on any of the click views is a click on the ad, and the ad is shown if its container is on a
// window once the main looper gets to it.
package standin;

import android.view.View;

import java.util.List;

public final class ViewTracking {
    public interface Events {
        void onShown();

        void onClicked(View view);
    }

    private ViewTracking() {
    }

    public static void register(final View container, List<View> clickViews, final Events events) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        events.onClicked(clicked);
                    }
                });
            }
        }
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (container.isAttachedToWindow()) {
                    events.onShown();
                }
            }
        });
    }
}
