// Shared by the ad network stand-ins: the view that a stand-in SDK shows for one ad. It holds the
// ad's area (a click on it is a click on the ad) and a close button, and tells its owner when the
// loaded ad is first on a window (the ad is shown), clicked or closed.
package standin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandInAdView extends FrameLayout {
    public interface Events {
        void onShown();

        void onClicked();

        void onClosed();
    }

    public final TextView content;
    public final TextView close;
    private Events events;
    private boolean loaded;
    private boolean shown;

    public StandInAdView(Context context) {
        super(context);
        content = new TextView(context);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        close = new TextView(context);
        close.setText("×");
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    events.onClicked();
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (events != null) {
                    events.onClosed();
                }
            }
        });
    }

    /**
     * A loaded ad's view, put in the container as its only content.
     */
    public static StandInAdView showIn(ViewGroup container, Events events) {
        StandInAdView view = new StandInAdView(container.getContext());
        view.setEvents(events);
        container.removeAllViews();
        container.addView(view);
        view.setLoaded();
        return view;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    /**
     * The ad has loaded: from now on, being on a window shows it.
     */
    public void setLoaded() {
        loaded = true;
        showIfVisible();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfVisible();
    }

    private void showIfVisible() {
        if (loaded && !shown && events != null && isAttachedToWindow()) {
            shown = true;
            events.onShown();
        }
    }
}
