/*
 * Shows one Kuaishou native ad, image or video, as a splash with a skip button and a countdown.
 * loadAndShow and showIn pass a container to startLoad, which keeps it in rootGroup and requests
 * the ad once. onNativeAdLoad hands the first ad to showAd, which inflates the layout into
 * rootGroup and sets up the material and the click views. load() alone requests without a
 * container, so showAd only stores the ad and reports loaded, and a later showIn draws it through
 * the requested branch of startLoad. rootGroup, nativeAd, container and requested are the shared
 * state, and a null container means the layout has not been drawn yet.
 */
package adapter.kuaishou;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import sjm.xuitls.x;
import adbase.BaseSplashAd;
import android.os.CountDownTimer;

public class SplashNativeAd extends BaseSplashAd implements KsLoadManager.NativeAdListener {
    /**
     * Null until inflateLayout runs; startLoad uses this to draw the layout at most once.
     */
    public SjmNativeAdContainer container;
    public ImageView posterView;
    public TextView skipView;
    public ViewGroup rootGroup;
    public SjmMediaView mediaView;
    public boolean requested;
    public KsScene scene;
    public CountDownTimer countDownTimer;
    public KsNativeAd nativeAd;
    public boolean soundEnabled = false;
    public int skipSeconds = 5;
    public SplashNativeAd(Activity activity, SjmSplashAdListener listener, String posId, int fetchDelay) {
        super(activity, listener, posId, fetchDelay);
        buildScene();
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // showIn works the same as loadAndShow, so a splash loaded by load() is drawn through
        // startLoad.
        loadAndShow(adContainer);
    }

    @Override
    public void loadAndShow(ViewGroup adContainer) {
        super.loadAndShow(adContainer);
        startLoad(adContainer);

    }

    @Override
    public void load() {
        super.load();
        // No container given, so rootGroup stays as before; until one is set, the ad waits for
        // showIn.
        startLoad(null);
    }
    public void requestAd(){
        KsAdSDK.getLoadManager().loadNativeAd(scene,this);

    }
    public void buildScene(){
        try {
            // A non-numeric posId leaves scene null, because the exception is swallowed.
            scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
            scene.setAdNum(1);

        }catch (Exception e){

        }
    }
    public final void bindSkipClick() {
        // Skipping also hides the host rootGroup, stops the timer and drops the ad before it
        // reports skipped.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootGroup.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (nativeAd != null) {
                    nativeAd = null;
                }
                SplashNativeAd.super.onSjmAdSkipped();

            }
        });

    }

    public final void startSkipCountdown(long millisInFuture,boolean isVideo) {
        skipView.setVisibility(View.VISIBLE);
        // The skip click is bound as soon as the countdown starts, so the splash can be skipped at
        // any point.
        bindSkipClick();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // An image splash lasts skipSeconds, so 5 gives 5000 ms, and its end reports tick over.
        // For a video, the countdown only updates the label.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The built string is discarded; only the label update matters.
                // Shows whole seconds left rounded down, e.g. 4600 ms shows "跳过 4s".
                skipView.setText("跳过 "+millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                skipView.setText("跳过");
                if(!isVideo){
                    SplashNativeAd.super.onSjmAdTickOver();
                }
            }
        };
        countDownTimer.start();
    }

    public final void showAd(KsNativeAd ksNativeAd) {
      // The ad is stored first, so startLoad can draw it later.
      nativeAd = ksNativeAd;
        // Loaded by load() alone: showIn draws it once it gives the container.
        if (rootGroup == null) {
            super.onSjmAdLoaded();
            return;
        }
        // inflateLayout must run before showMaterial and bindAdView, which use the views it finds.
        inflateLayout(rootGroup);
        super.onSjmAdLoaded();
        showMaterial(ksNativeAd);
        bindAdView(ksNativeAd);
    }

    public final void showMaterial(KsNativeAd ksNativeAd) {
        int materialType = ksNativeAd.getMaterialType();
        // 2: image material, 1: video material
        if (materialType == 2) {
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            startSkipCountdown(skipSeconds*1000,false);

        } else if (materialType == 1) {
            // A video's countdown starts from the play listener in bindAdView instead.
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.GONE);

        }

    }

    @Override
    public void onError(int errorCode, String msg) {
        onSjmAdError(new SjmAdError(errorCode, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ksNativeAdList) {
        if (ksNativeAdList != null && ksNativeAdList.size() > 0) {
            KsNativeAd ksNativeAd = ksNativeAdList.get(0);
            showAd(ksNativeAd);
        } else {
            // An empty or null result is reported as error 1000.
            onSjmAdError(new SjmAdError(1000, "广告数据为空"));
        }
    }



    public void startLoad(ViewGroup adContainer) {
        // A null container keeps the one stored before.
        if (adContainer != null) {
            rootGroup = adContainer;

        }
        // Only the first call requests; a later one keeps its container and draws in it an ad
        // that load() already has.
        if (requested) {
            // All three must hold: an ad has arrived, a container is known, and no layout has been
            // drawn yet. If the ad has not arrived, showAd draws it when it does, since rootGroup
            // is now set.
            if (nativeAd != null && rootGroup != null && container == null) {
                inflateLayout(rootGroup);
                showMaterial(nativeAd);
                bindAdView(nativeAd);
            }
            return;
        }
        requested = true;
        // Any running countdown is stopped before the single request is sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestAd();

    }
    public final void bindAdView(KsNativeAd ksNativeAd) {
        List<View> views = new ArrayList<>();
        // container is the clickable view, and its inner getContainer() is the root registered
        // with the SDK.
        views.add(container);

        ksNativeAd.registerViewForInteraction(container.getContainer(), views, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                SplashNativeAd.super.onSjmAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                SplashNativeAd.super.onSjmAdShow();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });

        int materialType = ksNativeAd.getMaterialType();
        // Only material type 1 plays video; any other type is bound as an image.
        if (materialType == 1) {
            ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // isVideo true: the countdown only updates the label; finish is reported on video
                    // completion.
                    startSkipCountdown(skipSeconds*1000,true);

                }

                @Override
                public void onVideoPlayPause() {

                }

                @Override
                public void onVideoPlayResume() {

                }

                @Override
                public void onVideoPlayComplete() {
                    // A finished video ends the splash the same way an image countdown does.
                    SplashNativeAd.super.onSjmAdTickOver();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    SjmAdError error = new SjmAdError(code, "error." + code + ":" + extra);
                    SplashNativeAd.super.onSjmAdError(error);

                }

                @Override
                public void onVideoPlayReady() {

                }
            });

            KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = ksNativeAd.getVideoView(getActivity(), config);
            if (videoView == null)
                return;
            // A view that already has a parent is left where it is, since Android throws when
            // adding a view that has a parent. Otherwise the video replaces container's children.
            if (videoView.getParent() == null) {
                ((FrameLayout) container).removeAllViews();
                ((FrameLayout) container).addView(videoView);

            }
        } else {
            List<KsImage> imageList = ksNativeAd.getImageList();
            // Only the first image is used, and a missing or invalid one leaves the poster empty.
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            KsImage image = imageList.get(0);
            if (image == null || !image.isValid()) {
                return;
            }
            x.image().bind(posterView, image.getImageUrl());
        }
    }
    public final void inflateLayout(ViewGroup rootGroup) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_ks_ad_splash_view, null);
        container = view.findViewById(R.id.sjm_ks_nativeAdContainer);
        posterView = view.findViewById(R.id.sjm_ks_image_ad);
        skipView = view.findViewById(R.id.sjm_ks_button_skip);
        mediaView = view.findViewById(R.id.sjm_ks_ad_mediaView);
        // The host's existing children are removed so that the splash layout is its only child.
        // The parameter shadows the field of the same name.
        rootGroup.removeAllViews();
        rootGroup.addView(view);
    }
}
