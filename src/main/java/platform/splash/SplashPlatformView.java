/*
 * Hosts a splash ad inside a Flutter platform view and reports its lifecycle to Dart. The
 * constructor builds a transparent container, opens a method channel whose name ends with the view
 * id so each instance has its own channel, and starts the ad at once. Ad callbacks map to the
 * channel methods onShow, onClick, onError, onTimeOver and onClose. Error, tick-over, dismiss and
 * timeout callbacks also empty the container. An exception thrown while creating or starting the
 * ad is reported through FlutterCallbacks instead.
 */
package platform.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAd;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import plugin.FlutterCallbacks;
import util.Logger;

import java.util.Map;

public class SplashPlatformView implements PlatformView {

    /**
     * Creation arguments passed on by the factory; only the "adId" entry is read.
     */
    public final Map<String, Object> params;
    public final FrameLayout container;
    public final Activity activity;
    public final MethodChannel channel;


    public SplashPlatformView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> map) {
        this.params = map;
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        // Full width, and the height follows whatever the ad adds to the container.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        channel = new MethodChannel(messenger, "cn.xg.advert/SplashAdView_" + id);
        // Must run after the channel is assigned, because the ad callbacks post to it.
        loadSplashAd();
    }

    public void loadSplashAd() {
        try {
            container.removeAllViews();
            // A missing map or a non-string value throws inside the try, so it is reported as
            // onError rather than crashing view creation.
            String adId = (String) params.get("adId");
            SjmSplashAd splashAd = new SjmSplashAd(activity, new SjmSplashAdListener() {
                @Override
                public void onSjmAdLoaded() {

                }

                @Override
                public void onSjmAdShow() {
                    channel.invokeMethod("onShow", null);
                }

                @Override
                public void onSjmAdError(SjmAdError sjmAdError) {
                    // A load error and a load timeout both send onError with no arguments, so Dart
                    // cannot tell them apart.
                    channel.invokeMethod("onError", null);

                    container.removeAllViews();
                }

                @Override
                public void onSjmAdTickOver() {
                    channel.invokeMethod("onTimeOver", null);

                    container.removeAllViews();
                }

                @Override
                public void onSjmAdDismissed() {
                    channel.invokeMethod("onClose", null);
                    container.removeAllViews();
                }

                @Override
                public void onSjmAdLoadTimeOut() {
                    channel.invokeMethod("onError", null);
                    container.removeAllViews();
                }

                @Override
                public void onSjmAdClicked() {
                    channel.invokeMethod("onClick", null);

                }
            }, adId, 5);
            splashAd.fetchAndShowIn(container);
        } catch (Exception e) {
            Logger.log("splashonError:" + e);
            FlutterCallbacks.invoke("onError", null);
            container.removeAllViews();
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {

    }
}
