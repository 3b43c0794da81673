// Shared by the ad network stand-ins: a self-rendered ad's tracking on the app's own views. A click
// on any of the click views is a click on the ad, and the ad is shown once its container is on a
// window; a video plays once its view is.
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
        onScreen(container, new Runnable() {
            @Override
            public void run() {
                events.onShown();
            }
        });
    }

    /** Runs the action on the main looper once the view is on a window: now, or when it gets there. */
    public static void onScreen(final View view, final Runnable action) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                if (view.isAttachedToWindow()) {
                    action.run();
                    return;
                }
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View attached) {
                        view.removeOnAttachStateChangeListener(this);
                        action.run();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View detached) {
                    }
                });
            }
        });
    }
}
