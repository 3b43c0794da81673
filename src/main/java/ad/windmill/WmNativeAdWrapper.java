/*
 * Adapts a single WindMill native ad data object to the SjmNativeAd interface so a feed caller can
 * render it into a container it supplies. render stores the container, registers this object as
 * the ad's interaction listener, attaches the extra listeners and asks the SDK to render. WindMill
 * then calls onADRenderSuccess, onADExposed, onADClicked or onADError, and each one is forwarded
 * to the express listener together with the container. The container and listener fields are
 * shared by render, setExpressInteractionListener and these callbacks.
 */
package ad.windmill;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

/**
 * 将 WindMill 原生广告数据包装为 SjmNativeAd
 */
public class WmNativeAdWrapper implements SjmNativeAd, WMNativeAdData.NativeAdInteractionListener {
    /**
     * Supplied by the constructor and used by render, so a wrapper always drives the one ad it was
     * built with.
     */
    public WMNativeAdData adData;
    /**
     * Null until setExpressInteractionListener runs; every callback checks for null, so events
     * that arrive before that call are dropped without notice.
     */
    public FeedFullVideoAdInteractionListener listener;
    /**
     * Assigned only in render, so getExpressAdView returns null before render and the
     * render-success callback has nowhere to add its view.
     */
    public ViewGroup container;
    public Context context;
    public boolean active;

    public WmNativeAdWrapper(Context context, WMNativeAdData adData) {
        this.adData = adData;
        this.context = context;
        active = true;
    }

    /**
     * The media listener is attached only when the pattern type is 4 and the download listener
     * only when the interaction type is 1; the dislike callback is attached for every ad.
     */
    public final void bindListeners(WMNativeAdData adData, String adPosId){
        //设置视频播放监听
        if(adData.getAdPatternType() == 4){
            adData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(WindMillError error) {
                }

                @Override
                public void onVideoLoad() {
                }
            });
        }
        //设置下载监听
        if(adData.getInteractionType() == 1) {
            adData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }

       // The cast requires context to be an Activity; WmNativeFeedAd passes getActivity() when it
       // builds each wrapper.
       adData.setDislikeInteractionCallback((Activity) context, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Closing happens only while the container still holds the rendered view, so a
                // second dislike after the views are removed does not report close again.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onSjmAdClose();
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });

    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener feedVideoPlayListener) {

    }

    @Override
    public void onResume() {
    }



    @Override
    public void onSjmAdError(SjmAdError sjmAdError) {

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
    public View getExpressAdView() {
        // Returns the container given to render rather than the SDK's rendered view, which is
        // placed inside it by onADRenderSuccess.
        return container;
    }

    @Override
    public void onADClicked(AdInfo adInfo) {
        if (listener != null) {
            // Clicks and exposures both pass the container and the constant 1 to the listener.
            listener.onAdClicked(container, 1);
        }

    }

    @Override
    public void onADError(AdInfo adInfo, WindMillError error) {
        if (listener != null) {
            // The WindMill error code and message are copied into an SjmAdError and reported as a
            // render failure.
            listener.onRenderFail(container, new SjmAdError(error.getErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void onADExposed(AdInfo adInfo) {
        if (listener != null) {
            listener.onAdShow(container, 1);
        }

    }

    @Override
    public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
        // Clearing first keeps the container to a single rendered view when render runs again; the
        // listener is still told of success even when the container is null.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void render(ViewGroup adContainer) {
        this.container = adContainer;
        // The interaction listener is set before render() so that render callbacks reach this
        // object.
        adData.setInteractionListener(this);
        bindListeners(adData, "posId");
        adData.render();
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
