/*
 * Loads native unified ads for a full-screen slot, picks one at random and renders it into an
 * inflated layout placed in the host container. The constructor inflates and attaches the views
 * first and then creates the native ad object, so the views exist before any result arrives.
 * loadAd starts a request, and onADLoaded posts the chosen ad through FullScreenHandler. Its
 * handleMessage calls renderAd, which fills in the text, switches between poster and media view,
 * binds the ad and its listeners, starts the video and sets the action button label. Ad events and
 * errors are forwarded to adListener when one is set.
 */
package app.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdData;

import ads.sjm.feed.ExpressFullVideoFeedAdBase;
import app.ad.sdk.AdConfig;
import sjm.xuitls.x;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FullScreenNativeAd extends ExpressFullVideoFeedAdBase implements NativeADUnifiedListener {
    public SjmNativeAdData nativeAdData;
    public View rootView;
    public MediaView mediaView;
    public RelativeLayout infoContainer;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public NativeUnifiedADData currentData;
    public NativeAdContainer adContainer;
    public NativeUnifiedAD unifiedAd;
    public String logTag = "test";
    public int adCount = 1;
    /**
     * Set when loadAd issues a request; loadAd returns early whenever it is already true.
     */
    public boolean loadRequested;
    /**
     * Built with this object during field initialisation, so it is bound to the looper of the
     * thread that constructs this ad.
     */
    public FullScreenHandler handler = new FullScreenHandler(this);

    public FullScreenNativeAd(Activity activity, String posId, SjmExpressFullVideoFeedListener listener,
                              ViewGroup container) {
        super(activity, posId, null, container, listener);
        initViews();
        initUnifiedAd();
    }

    // Hands the chosen ad over to the thread that owns this handler for rendering.
    public static class FullScreenHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the ad object alive; if the object has
         * been collected, the message is dropped.
         */
        public WeakReference<FullScreenNativeAd> ownerRef;

        public FullScreenHandler(FullScreenNativeAd owner) {
            ownerRef = new WeakReference<FullScreenNativeAd>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What code 0 carries the ad chosen in onADLoaded; other codes are ignored.
                case 0:
                    NativeUnifiedADData ad = (NativeUnifiedADData) msg.obj;
                    FullScreenNativeAd owner = ownerRef.get();
                    if (owner != null) {
                        renderAdData(owner, ad);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void initUnifiedAd() {
        unifiedAd = new NativeUnifiedAD(activity, posId, this);
        unifiedAd.setMinVideoDuration(AdConfig.minVideoDuration);
        unifiedAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }

    public static void renderAdData(FullScreenNativeAd owner, NativeUnifiedADData ad) {
        owner.renderAd(ad);
    }

    public final void renderAd(NativeUnifiedADData ad) {
        // Kept so onResume can resume the ad currently on screen.
        currentData = ad;
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDesc());
        List<View> clickableViews = new ArrayList<View>();
        // Only the download button is passed to bindAdToView as a click target.
        clickableViews.add(downloadButton);
        // Pattern type 2 is shown through the media view: the poster is hidden and the info panel
        // is transparent and hidden until onVideoStart reveals it. Other types show the poster
        // image loaded from getImgUrl over a grey panel.
        if (ad.getAdPatternType() == 2) {
            posterView.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            infoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            infoContainer.setVisibility(View.GONE);
        } else {
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.INVISIBLE);
            infoContainer.setBackgroundColor(Color.parseColor("#999999"));
            infoContainer.setVisibility(View.VISIBLE);
            x.image().bind(posterView, ad.getImgUrl());
        }
        // Binding to the container comes before bindAdListeners, which binds the media view for
        // pattern type 2; startVideo then runs on the bound ad.
        ad.bindAdToView(activity, adContainer, null, clickableViews);
        bindAdListeners(ad);
        ad.startVideo();
        // Sets the first label; later changes come from onADStatusChanged.
        updateButtonText(downloadButton, ad);
    }

    @Override
    public void loadAd() {
        if (loadRequested) {
            return;
        }
        // Any earlier data is destroyed before the new request goes out.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        loadRequested = true;
        requestAd();
    }

    public void requestAd() {
        // Asks for adCount ads, but onADLoaded shows only one of them.
        unifiedAd.loadData(adCount);
    }

    public final void bindAdListeners(final NativeUnifiedADData ad) {
        // Each SDK event is forwarded to adListener only when it is set; events that arrive while
        // it is null are dropped. Status changes refresh the button label instead.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }

            @Override
            public void onADError(AdError error) {
                if (adListener != null) {
                    adListener.onSjmAdError(new SjmAdError(
                            error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADExposed() {
                if (adListener != null) {
                    adListener.onADExposed();
                }
            }

            @Override
            public void onADStatusChanged() {
                updateButtonText(downloadButton, ad);
            }
        });
        if (ad.getAdPatternType() == 2) {
            // Autoplay starts muted in the feed while the detail page plays with sound; user
            // control is off, and the cover image and progress bar are on.
            VideoOption videoOption = (new VideoOption.Builder().setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true).setDetailPageMuted(false)
                    .setNeedCoverImage(true).setNeedProgressBar(true).setEnableDetailPage(true)
                    .setEnableUserControl(false)).build();

            ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoaded(int duration) {
                }

                @Override
                public void onVideoLoading() {
                    // Here it is video loading, not exposure, that reports onAdShow.
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoStart() {
                    // Reveals the info panel that renderAd hid for this pattern type.
                    infoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoStop() {
                }
            });
            // Called after the media view is bound and sets sound on.
            ad.setVideoMute(false);
        }
    }

    public final void initViews() {
        // Inflated with no parent, so the layout is attached only by the addView below.
        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.sjm_native_unified_ad_full_screen, null);
        mediaView = rootView.findViewById(R.id.sjm_gdt_media_view);
        infoContainer = rootView.findViewById(R.id.sjm_ad_info_container);
        logoView = rootView.findViewById(R.id.sjm_img_logo);
        posterView = rootView.findViewById(R.id.sjm_img_poster);
        titleView = rootView.findViewById(R.id.sjm_text_title);
        descView = rootView.findViewById(R.id.sjm_text_desc);
        downloadButton = rootView.findViewById(R.id.sjm_btn_download);
        adContainer = rootView.findViewById(R.id.sjm_native_ad_container);
        // Clears the host container so this layout becomes its only child; with no container, the
        // views are built but never shown.
        if (viewContain != null) {
            viewContain.removeAllViews();
            viewContain.addView(rootView);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is ignored and no callback follows. Otherwise one ad is picked
        // uniformly: for 3 ads, nextInt(3) gives an index from 0 to 2.
        if (list != null && list.size() > 0) {
            Random rand = new Random();
            int index = rand.nextInt(list.size());
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = list.get(index);
            // Rendering is posted to the handler rather than done inside this callback.
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (adListener != null) {
            adListener.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }

    public static void updateButtonText(Button button, NativeUnifiedADData ad) {
        // Non-app ads and unknown app statuses share one label; the known statuses 0, 1, 2, 8 and
        // 16 each get a fixed label.
        if (!ad.isAppAd()) {
            button.setText("浏览");
        } else {
            switch (ad.getAppStatus()) {
                case 0:
                    button.setText("下载");
                    break;
                case 1:
                    button.setText("启动");
                    break;
                case 2:
                    button.setText("更新");
                    break;
                case 4:
                    // Status 4 shows download progress as a percentage; for example, progress 37
                    // gives "37%".
                    String progress = ad.getProgress() + "%";
                    button.setText(progress);
                    break;
                case 8:
                    button.setText("安装");
                    break;
                case 16:
                    button.setText("下载失败，重新下载");
                    break;
                default:
                    button.setText("浏览");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Does nothing until an ad has been rendered.
        if (currentData != null) {
            currentData.resume();
        }
    }

    @Override
    public void loadAd(int count) {
        // The new count is stored even if loadAd then returns because a request was already made.
        this.adCount = count;
        loadAd();
    }
}
