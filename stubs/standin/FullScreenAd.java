// Shared by the ad network stand-ins: a full-screen ad, shown as a full-screen dialog that holds a
// StandInAdView. Once it is shown its video plays to the end; a click on it is a click on the ad,
// and its close button closes it.
package standin;

import android.app.Dialog;
import android.content.Context;

public final class FullScreenAd {
    public interface Events extends StandInAdView.Events {
        void onCompleted();
    }

    private FullScreenAd() {
    }

    public static void show(Context context, final Events events) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        StandInAdView view = new StandInAdView(context);
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                events.onShown();
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        events.onCompleted();
                    }
                });
            }

            @Override
            public void onClicked() {
                events.onClicked();
            }

            @Override
            public void onClosed() {
                dialog.dismiss();
                events.onClosed();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        view.setLoaded();
    }
}
