/*
 * Presents one already loaded Klevin native express ad as an SjmNativeAd for feed use, forwarding
 * its interaction and video events to listeners the caller registers. The caller sets listeners
 * and optionally an AdSize, then calls render with a container. render stores that container,
 * installs the Klevin listeners, renders, and makes the ad view the container's only child.
 * getExpressAdView returns the stored container, so it is null until render has run. The Sjm
 * lifecycle methods and several video callbacks do nothing here.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;

public class ExpressFeedAd implements SjmNativeAd, NativeExpressAd.VideoAdListener {
    public static final String TAG = "d";

    /**
     * Either listener may be null, and each forwarding call checks first, so events that arrive
     * before registration are dropped.
     */
    public SjmNativeAd.FeedFullVideoAdInteractionListener expressAdListener;
    public SjmNativeAd.FeedVideoPlayListener feedVideoAdListener;

    public NativeExpressAd ad;

    /**
     * Set true at construction and not changed anywhere in this class.
     */
    public boolean ready;

    public ViewGroup container;
    public Context context;
    public AdSize adSize;

    public ExpressFeedAd(Context context, NativeExpressAd ad) {
        this.ad = ad;
        this.context = context;
        this.ready = true;
    }


    @Override
    public View getExpressAdView() {
        return this.container;
    }

    @Override
    public void onResume() {
    }


    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    @Override
    public void onSjmAdLoaded() {
    }

    @Override
    public void onSjmAdClicked() {

    }

    @Override
    public void onSjmAdShow() {
    }

    @Override
    public void onSjmAdError(SjmAdError error) {
    }


    public final void bindInteraction(final NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view) {
                if (ExpressFeedAd.this.expressAdListener != null) {
                    // The second argument is passed as 0 here and in onAdClick.
                    ExpressFeedAd.this.expressAdListener.onAdShow(getExpressAdView(), 0);
                }
            }

            @Override
            public void onAdClick(View view) {
                if (ExpressFeedAd.this.expressAdListener != null) {
                    ExpressFeedAd.this.expressAdListener.onAdClicked(getExpressAdView(), 0);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (ExpressFeedAd.this.expressAdListener != null) {
                    ExpressFeedAd.this.expressAdListener.onRenderSuccess(getExpressAdView(), width, height);
                }
            }



            @Override
            public void onAdDetailClosed(int interactionType) {
            }

            @Override
            public void onAdClose(View view) {
                // Clears, hides and reports the close only while the container still has children;
                // the Klevin ad is destroyed in every case.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (ExpressFeedAd.this.expressAdListener != null) {
                        ExpressFeedAd.this.expressAdListener.onSjmAdClose();
                    }
                }

                ad.destroy();

            }

            @Override
            public void onRenderFailed(View view, int error, String message) {

                if (ExpressFeedAd.this.expressAdListener != null) {
                    ExpressFeedAd.this.expressAdListener.onRenderFail(ExpressFeedAd.this.getExpressAdView(), new SjmAdError(error, message));
                }

                ad.destroy();
            }
        });
    }

    public final void bindVideo(NativeExpressAd ad) {
        // This object itself receives the video callbacks, which are mapped further down onto the
        // feed video listener.
        ad.setVideoAdListener(this);
    }



    @Override
    public void render(ViewGroup container) {
        this.container = container;
        this.bindInteraction(this.ad);
        this.bindVideo(this.ad);
        // adSize is whatever setAdSize last stored, and it is null if setAdSize was never called.
        this.ad.setAdSize(adSize);
        this.ad.setAutoPlayPolicy(1);
        this.ad.render();
        // If the ad view is already the first child, it is not re-added.
        if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == this.ad.getAdView()) {
            return;
        }
        // Old children are cleared and the ad view is detached from any other parent, because
        // Android throws IllegalStateException when a view that already has a parent is added.
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
        if (this.ad.getAdView().getParent() != null) {
            ((ViewGroup) this.ad.getAdView().getParent()).removeView(this.ad.getAdView());
        }
        this.container.addView(this.ad.getAdView());
    }

    @Override
    public void setCanInterruptVideoPlay(boolean enable){
    }

    @Override
    public void setExpressInteractionListener(SjmNativeAd.FeedFullVideoAdInteractionListener listener){
        this.expressAdListener = listener;
    }

    @Override
    public void onSjmVideoPlayListener(SjmNativeAd.FeedVideoPlayListener listener) {
        this.feedVideoAdListener = listener;
    }

    @Override
    public void onProgressUpdate(View view, long current, long duration) {
    }

    /**
     * Start-play, progress and cached events are received but not forwarded.
     */
    @Override
    public void onVideoStartPlay(View view) {

    }

    @Override
    public void onVideoPaused(View view) {
        if (this.feedVideoAdListener != null) {
            this.feedVideoAdListener.onVideoPause();
        }

    }

    @Override
    public void onVideoComplete(View view) {
        if (this.feedVideoAdListener != null) {
            this.feedVideoAdListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoError(View view, int error, int extra) {
        if (this.feedVideoAdListener!=null){
            // The Klevin extra code becomes the error message text. For example, error 3 with
            // extra 7 becomes SjmAdError(3, "7").
            this.feedVideoAdListener.onVideoError(new SjmAdError(error, extra+""));
        }
    }

    @Override
    public void onVideoLoad(View view) {
        if (this.feedVideoAdListener != null) {
            this.feedVideoAdListener.onVideoInit();
        }
    }

    @Override
    public void onVideoCached(View view) {
    }

}
