/*
 * Runs one pass through the SDK in a fixed order: onCreate has a local server serve the config
 * text at the SDK's config path, then starts the SDK against that server's base URL. Each success
 * callback starts the next step, from init to banner to interstitial. Any error callback, or the
 * interstitial being shown, calls finish, which is the state the outer host waits for. The server
 * field is shared by onCreate and onDestroy, which stops it.
 */
package host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.SjmSdk;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmInterstitialAd;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import ad.contract.BannerAdController;
import server.LocalAdServer;

/**
 * The example host: starts the stand-in server with example/config.json, starts the SDK from it,
 * shows a banner, then an interstitial, and prints what the SDK tells it; finishes when done.
 */
public class ExampleActivity extends Activity {
    /**
     * Set in onCreate before the SDK starts, so initSdk can take its base URL; onDestroy stops it.
     */
    private LocalAdServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            server = new LocalAdServer();
            // The server must hold the config before initSdk runs, because the SDK is pointed at
            // this server and reads CONFIG_PATH from it; the file is read relative to the working
            // directory and decoded as UTF-8.
            server.serve(SjmSdkManager.CONFIG_PATH, new String(Files.readAllBytes(new File("example/config.json").toPath()), "UTF-8"));
        } catch (IOException e) {
            // A missing or unreadable config file stops the activity's creation, so the SDK never
            // starts without a config.
            throw new IllegalStateException(e);
        }
        SjmSdkManager.instance().initSdk(this, server.baseUrl(), new SjmSdk.SjmSdkInitListener() {
            @Override
            public void onSjmSdkInitSuccess() {
                System.out.println("init: success");
                // The banner is requested only from the success callback, so it never runs before
                // init has finished.
                showBanner();
            }

            @Override
            public void onSjmSdkInitError(SjmAdError error) {
                System.out.println("init: error " + error.getErrorCode() + " " + error.getErrorMsg());
                // finish marks the activity as finishing, which ends the host's wait loop.
                finish();
            }
        });
    }

    /**
     * Shows the banner of placement banner_1 and prints its events; once it is shown, the
     * interstitial follows.
     */
    private void showBanner() {
        FrameLayout container = new FrameLayout(this);
        // The container becomes the content view before the banner is created, so the banner goes
        // into a view that is already in the activity's window.
        setContentView(container);
        BannerAdController banner = SjmSdkManager.instance().createBannerAd(this, "banner_1", new SjmBannerAdListener() {
            @Override
            public void onSjmAdLoaded() {
                System.out.println("banner: loaded");
            }

            @Override
            public void onSjmAdShow() {
                System.out.println("banner: show");
                // The interstitial starts from the banner's show event, so it runs only if the
                // banner reaches the screen; a banner error finishes the run instead.
                showInterstitial();
            }

            @Override
            public void onSjmAdClicked() {
                System.out.println("banner: clicked");
            }

            @Override
            public void onSjmAdClosed() {
                System.out.println("banner: closed");
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                System.out.println("banner: error " + error.getErrorCode() + " " + error.getErrorMsg());
                finish();
            }
        }, container);
        banner.load();
        // load comes before showIn, and both use the same container that was passed to the
        // constructor.
        banner.showIn(container);
    }

    /**
     * Loads and shows the interstitial of placement interstitial_1 and prints its events; finishes
     * once it is shown.
     */
    private void showInterstitial() {
        // A one-element array lets the anonymous listener reach the ad, which is assigned only
        // after the listener is built; a plain local would not be effectively final at that point.
        final SjmInterstitialAd[] interstitial = new SjmInterstitialAd[1];
        interstitial[0] = new SjmInterstitialAd(this, "interstitial_1", new SjmInterstitialAdListener() {
            @Override
            public void onSjmAdLoaded() {
                System.out.println("interstitial: loaded");
                // Showing from the loaded callback means showAd is never called on an ad that has
                // not loaded.
                interstitial[0].showAd();
            }

            @Override
            public void onSjmAdShow() {
                System.out.println("interstitial: show");
                // Finishing on show rather than on close ends the run as soon as the interstitial
                // is shown.
                finish();
            }

            @Override
            public void onSjmAdClicked() {
                System.out.println("interstitial: clicked");
            }

            @Override
            public void onSjmAdClosed() {
                System.out.println("interstitial: closed");
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                System.out.println("interstitial: error " + error.getErrorCode() + " " + error.getErrorMsg());
                finish();
            }
        });
        interstitial[0].loadAd();
    }

    @Override
    protected void onDestroy() {
        // Stops the server started in onCreate before the activity's own teardown runs.
        server.stop();
        super.onDestroy();
    }
}
