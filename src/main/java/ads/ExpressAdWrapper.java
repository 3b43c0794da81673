/*
 * Loads one Klevin native express ad for the position id passed in as appId and shows it inside
 * the host container. Klevin callbacks are turned into the Sjm listener events of the base class.
 * load calls loadAd, which builds a muted one-ad request, and Klevin then answers through
 * onAdLoaded or onAdLoadError on this object. showAds replaces any earlier ad, clears and reveals
 * the container, wires the listeners, sizes the ad, attaches its view and renders it. A close or a
 * render failure destroys the ad, and a close also empties and hides the container.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.List;

import adbase.BaseExpressAd;

public class ExpressAdWrapper extends BaseExpressAd implements NativeExpressAd.NativeExpressAdLoadListener {

    public static final String TAG = "e";

    public NativeExpressAdRequest.Builder builder;
    public NativeExpressAd expressAd;
    public int width = 300;
    public int height = 300;

    /**
     * Long.parseLong throws NumberFormatException if appId is not a decimal number, so
     * construction fails before any request is built.
     */
    public ExpressAdWrapper(Activity activity, String appId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, appId, listener, container);

        builder = new NativeExpressAdRequest.Builder();
        // Only one ad is requested, and showAds relies on that by taking the first list entry.
        builder.setPosId(Long.parseLong(appId)).setAdCount(1);
        builder.setMute(true);
    }

    public final void loadAd() {
        NativeExpressAdRequest request = builder.build();
        NativeExpressAd.load(request, this);
    }

    /**
     * Starts from width 375 and height 0 and replaces each one with the configured value only when
     * that value is positive. For example, a size of 320 by -1 gives AdSize(320, 0), and a null
     * size gives AdSize(375, 0).
     */
    public final AdSize computeAdSize() {
        float w = 375;
        float h = 0;
        if (this.size!=null){
            if (this.size.getWidth()>0){
                w = this.size.getWidth();
            }
            if (this.size.getHeight()>0){
                h = this.size.getHeight();
            }
        }
        AdSize size = new AdSize(w, h);

        return size;
    }

    public final void bindInteraction(final NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view) {

                notifyShow(ExpressAdWrapper.this);
            }

            @Override
            public void onAdClick(View view) {
                notifyClick(ExpressAdWrapper.this);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onAdClose(View view) {
                // The container is cleared, hidden and the close reported only while it still
                // holds children, so a close after it was emptied elsewhere reports nothing. The
                // ad is destroyed either way.
                if (getHostContainer(ExpressAdWrapper.this) != null && getContainerOrNull(ExpressAdWrapper.this).getChildCount() > 0) {
                    getContainerView(ExpressAdWrapper.this).removeAllViews();
                    getContainer(ExpressAdWrapper.this).setVisibility(View.GONE);
                    notifyClose(ExpressAdWrapper.this);
                }

                ad.destroy();

            }

            @Override
            public void onAdDetailClosed(int interactionType) {
            }

            @Override
            public void onRenderFailed(View view, int error, String message) {
                notifyRenderFailed(ExpressAdWrapper.this);
                ad.destroy();
            }

        });
    }

    /**
     * These static helpers take the wrapper explicitly and only forward to its base-class
     * callbacks or return its container field. All four container getters return that same field.
     */
    public static void notifyShow(ExpressAdWrapper wrapper) {
        wrapper.onSjmAdShow();
    }

    public static void notifyClick(ExpressAdWrapper wrapper) {
        wrapper.onSjmAdClicked();
    }


    public static ViewGroup getContainerView(ExpressAdWrapper wrapper) {
        return wrapper.container;
    }

    public static ViewGroup getHostContainer(ExpressAdWrapper wrapper) {
        return wrapper.container;
    }

    public static void notifyClose(ExpressAdWrapper wrapper) {
        wrapper.onSjmAdClosed();
    }

    public static ViewGroup getContainerOrNull(ExpressAdWrapper wrapper) {
        return wrapper.container;
    }

    public static ViewGroup getContainer(ExpressAdWrapper wrapper) {
        return wrapper.container;
    }

    public static void notifyRenderFailed(ExpressAdWrapper wrapper) {
        wrapper.reportRenderFailed();
    }

    /**
     * Every video callback is empty, so no video event reaches the Sjm listener from this wrapper.
     */
    public final void bindVideo(NativeExpressAd ad) {
        ad.setVideoAdListener(new NativeExpressAd.VideoAdListener() {

            @Override
            public void onVideoCached(View view) {
            }

            @Override
            public void onVideoLoad(View view) {
            }

            @Override
            public void onVideoStartPlay(View view) {
            }


            @Override
            public void onVideoComplete(View view) {
            }

            @Override
            public void onVideoPaused(View view) {
            }

            @Override
            public void onVideoError(View view, int error, int extra) {
            }

            @Override
            public void onProgressUpdate(View view, long current, long duration) {
            }
        });
    }


    @Override
    public void load() {
        this.loadAd();
    }


    /**
     * Destroys the previously shown ad first, so each wrapper keeps at most one live Klevin ad.
     * The list is assumed non-empty, since get(0) throws on an empty one.
     */
    public void showAds(List<NativeExpressAd> ads) {
        if (this.expressAd!=null){
            this.expressAd.destroy();
        }
        if (this.container.getVisibility()!=View.VISIBLE){
            this.container.setVisibility(View.VISIBLE);
        }
        if (this.container.getChildCount()>0){
            this.container.removeAllViews();
        }
        this.expressAd = ads.get(0);

        // Loaded is reported before rendering, so listeners hear of a load even if rendering later
        // fails.
        this.onSjmAdLoaded();

        this.bindInteraction(this.expressAd);
        this.bindVideo(this.expressAd);
        // Listeners, size and autoplay policy are all applied before render is called.
        this.expressAd.setAdSize(this.computeAdSize());
        this.expressAd.setAutoPlayPolicy(1);
        this.container.addView(this.expressAd.getAdView());
        this.expressAd.render();
    }

    @Override
    public void onAdLoadError(int error, String message) {
        this.onSjmAdError(new SjmAdError(error, message));
    }

    @Override
    public void onAdLoaded(List<NativeExpressAd> ads) {
        this.showAds(ads);
    }

    @Override
    public void setSize(SjmSize size) {
        super.setSize(size);
    }

    @Override
    public void setVisible(boolean visible) {
        // Calls the base setter and then also assigns the inherited visible field directly.
        super.setVisible(visible);
        super.visible = visible;
    }
}
