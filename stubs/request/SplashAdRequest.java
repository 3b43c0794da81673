// Stand-in for the iFlytek (xfly) SDK's splash request (the SDK's own names are obfuscated); the
// real SDK is not served here. It loads as the ad request does; the shown ad (standin.StandInAdView)
// fills the container and reports its show, a click, and its close button as the dismissal.
package request;

import android.content.Context;
import android.view.ViewGroup;

import adinfo.SplashAdInfo;
import callback.SplashCallback;
import standin.StandInAdView;

public class SplashAdRequest extends AdRequest {
    private final SplashCallback callback;

    public SplashAdRequest(Context context, String adUnitId, SplashCallback callback) {
        super(context, adUnitId, callback);
        this.callback = callback;
    }

    @Override
    protected Object newAd() {
        return new SplashAdInfo();
    }

    public void show(ViewGroup container) {
        StandInAdView.showIn(container, new StandInAdView.Events() {
            @Override
            public void onShown() {
                callback.onAdShow();
            }

            @Override
            public void onClicked() {
                callback.onAdClick();
            }

            @Override
            public void onClosed() {
                callback.onAdDismiss();
            }
        });
    }
}
