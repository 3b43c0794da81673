/*
 * Wraps one unified native ad in an inflated full-screen layout and exposes it through the
 * SjmExpressFeedFullVideoAd interface. The constructor keeps the activity and the ad data behind
 * weak references and inflates the layout with initViews. It then calls bindData, which sets text
 * and visibility by ad pattern, binds the container and attaches the event and media listeners.
 * SDK callbacks are forwarded to the interaction and video-play listeners, which are read when
 * each callback runs, so they can be set after construction. Events that arrive while a listener
 * is null are skipped. render() only reports success with the root view, and render(ViewGroup)
 * places that view in a host.
 */
package app.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.express.SjmExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedNativeAdWrapper implements SjmExpressFeedFullVideoAd {
    /**
     * Weak, so the wrapper does not keep the activity alive; getActivity returns null once it is
     * collected or if the reference itself is null.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<NativeUnifiedADData> adDataRef;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public NativeAdContainer adContainer;
    public View rootView;
    public SjmExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public SjmExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;

    /**
     * Order matters: both references must be set before initViews, which inflates from
     * getActivity(), and bindData uses the view fields that initViews fills. If the ad data was
     * already collected, bindData receives null and binds nothing.
     */
    public FeedNativeAdWrapper(Activity activity, NativeUnifiedADData adData) {
        this.adDataRef = new WeakReference<>(adData);
        this.activityRef = new WeakReference<>(activity);
        initViews();
        bindData(getAdData());
    }

    /**
     * Maps the app status to a button label, and non-app ads always show 浏览. Statuses 0, 1, 2, 8
     * and 16 each get a fixed label, and 4 shows the download progress as a percentage, so
     * progress 37 gives "37%". Any other value falls back to 浏览. It runs once at bind time and
     * again on every status change.
     */
    public static void updateDownloadButton(Button downloadButton, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            downloadButton.setText("浏览");
            return;
        }
        int status = ad.getAppStatus();
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status != 4) {
                        if (status == 8) {
                            downloadButton.setText("安装");
                            return;
                        } else if (status != 16) {
                            downloadButton.setText("浏览");
                            return;
                        } else {
                            downloadButton.setText("下载失败，重新下载");
                            return;
                        }
                    }
                    downloadButton.setText(ad.getProgress() + "%");
                    return;
                }
                downloadButton.setText("更新");
                return;
            }
            downloadButton.setText("启动");
            return;
        }
        downloadButton.setText("下载");
    }

    public Activity getActivity() {
        if (this.activityRef != null) {
            return this.activityRef.get();
        }
        return null;
    }

    /**
     * Does nothing for a null ad, for example when the weak reference was cleared. Only the
     * download button is passed as a clickable view.
     */
    public final void bindData(NativeUnifiedADData ad) {
        if (ad != null) {
            this.titleView.setText(ad.getTitle());
            this.descView.setText(ad.getDesc());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(this.downloadButton);
            // Pattern type 2 shows the media view and hides the info panel with a transparent
            // background, and onVideoStart makes the panel visible again. Every other pattern
            // shows the poster over a grey panel.
            if (ad.getAdPatternType() == 2) {
                this.posterView.setVisibility(View.INVISIBLE);
                this.mediaView.setVisibility(View.VISIBLE);
                this.adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                this.adInfoContainer.setVisibility(View.GONE);
            } else {
                this.posterView.setVisibility(View.VISIBLE);
                this.mediaView.setVisibility(View.INVISIBLE);
                this.adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                this.adInfoContainer.setVisibility(View.VISIBLE);
            }
            // No layout params are passed, and the event and media listeners are attached only
            // after this binding.
            ad.bindAdToView(getActivity(), this.adContainer, null, clickableViews);
            bindEventListeners(ad);
            // Called for every pattern, after bindEventListeners has bound the media view for
            // pattern 2.
            ad.startVideo();
            // Sets the label last, so it reflects the status at bind time until the next status
            // change.
            updateDownloadButton(this.downloadButton, ad);
        }
    }

    public NativeUnifiedADData getAdData() {
        if (this.adDataRef != null) {
            return this.adDataRef.get();
        }
        return null;
    }

    /**
     * The anonymous listeners capture ad directly, so they hold a strong reference to it, unlike
     * the wrapper's weak field.
     */
    public final void bindEventListeners(final NativeUnifiedADData ad) {
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADStatusChanged() {
                FeedNativeAdWrapper.updateDownloadButton(FeedNativeAdWrapper.this.downloadButton, ad);
            }

            @Override
            public void onADError(AdError error) {
                // SDK ad errors reach the interaction listener as a render failure, converted to
                // SjmAdError with the same code and message.
                if (FeedNativeAdWrapper.this.interactionListener != null) {
                    FeedNativeAdWrapper.this.interactionListener.onRenderFail(FeedNativeAdWrapper.this.rootView, new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADExposed() {
            }

            @Override
            public void onADClicked() {
                if (FeedNativeAdWrapper.this.interactionListener != null) {
                    // The click is reported with the root view, as show and render failure are.
                    FeedNativeAdWrapper.this.interactionListener.onAdClicked(FeedNativeAdWrapper.this.rootView, ad.getAdPatternType());
                }
            }
        });
        // Only pattern 2 binds the media view. The options ask for muted autoplay, sound on the
        // detail page, a cover image, a progress bar, the detail page and user control.
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            builder.setEnableUserControl(true);
            VideoOption videoOption = builder.build();
            ad.bindMediaView(this.mediaView, videoOption, new NativeADMediaListener() {
                public void onVideoInit() {
                }

                public void onVideoReady() {
                }

                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoClicked() {
                }

                public void onVideoError(AdError error) {
                    if (FeedNativeAdWrapper.this.videoPlayListener != null) {
                        FeedNativeAdWrapper.this.videoPlayListener.onVideoError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
                    }
                }

                // onAdShow is raised only from here, so in this class it fires only for pattern 2
                // ads, when their video starts loading.
                public void onVideoLoading() {
                    if (FeedNativeAdWrapper.this.interactionListener != null) {
                        FeedNativeAdWrapper.this.interactionListener.onAdShow(FeedNativeAdWrapper.this.rootView, ad.getAdPatternType());
                    }
                }

                public void onVideoStart() {
                    // Reveals the info panel that bindData hid for pattern 2.
                    FeedNativeAdWrapper.this.adInfoContainer.setVisibility(View.VISIBLE);
                    if (FeedNativeAdWrapper.this.videoPlayListener != null) {
                        FeedNativeAdWrapper.this.videoPlayListener.onVideoStart();
                    }
                }

                public void onVideoPause() {
                    if (FeedNativeAdWrapper.this.videoPlayListener != null) {
                        FeedNativeAdWrapper.this.videoPlayListener.onVideoPause();
                    }
                }

                public void onVideoResume() {
                    if (FeedNativeAdWrapper.this.videoPlayListener != null) {
                        FeedNativeAdWrapper.this.videoPlayListener.onVideoResume();
                    }
                }

                public void onVideoStop() {
                }

                public void onVideoCompleted() {
                    if (FeedNativeAdWrapper.this.videoPlayListener != null) {
                        FeedNativeAdWrapper.this.videoPlayListener.onVideoCompleted();
                    }
                }

            });
            ad.setVideoMute(false);
        }
    }

    /**
     * Inflates with no parent, so the root view stays detached until render(ViewGroup) adds it.
     * bindData relies on every view field being set here.
     */
    public final void initViews() {
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_native_unified_ad_full_screen, null);
        this.mediaView = this.rootView.findViewById(R.id.sjm_gdt_media_view);
        this.adInfoContainer = this.rootView.findViewById(R.id.sjm_ad_info_container);
        this.logoView = this.rootView.findViewById(R.id.sjm_img_logo);
        this.posterView = this.rootView.findViewById(R.id.sjm_img_poster);
        this.titleView = this.rootView.findViewById(R.id.sjm_text_title);
        this.descView = this.rootView.findViewById(R.id.sjm_text_desc);
        this.downloadButton = this.rootView.findViewById(R.id.sjm_btn_download);

        this.adContainer = this.rootView.findViewById(R.id.sjm_native_ad_container);
    }

    @Override
    public void onDestroy() {
        // Destroys the SDK ad data if it is still reachable; a cleared weak reference makes this a
        // no-op.
        if (getAdData() != null) {
            getAdData().destroy();
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void onResume() {
        if (getAdData() != null) {
            getAdData().resume();
        }
    }

    @Override
    public void onSjmVideoPlayListener(SjmExpressFeedFullVideoAd.FeedVideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    @Override
    public void render() {
        if (this.interactionListener != null) {
            // Reports success at once with a fixed size of 1080 by 1920, whatever the actual
            // layout. Nothing is measured or attached here.
            this.interactionListener.onRenderSuccess(this.rootView, 1080.0f, 1920.0f);
        }
    }

    @Override
    public void setExpressInteractionListener(SjmExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void render(ViewGroup adPlaceholder) {
        // A null placeholder is ignored. Existing children are removed so the ad is the only
        // child. Adding the same root view to a second host while it is still attached to the
        // first makes addView throw, because Android views can have only one parent.
        if (adPlaceholder != null) {
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(this.rootView);
        }
    }

    @Override
    public View getExpressAdView() {
        return null;
    }
}
