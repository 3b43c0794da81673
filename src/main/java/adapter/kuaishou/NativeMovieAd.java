/*
 * Shows one Kuaishou native ad, image or video, inside the host container with a skip label and a
 * countdown. The constructor builds the request scene and inflates the layout. load() requests
 * once, and onNativeAdLoad passes the first ad to showAd, which reports loaded, sets up the
 * material and registers the clickable view. skipSeconds and soundEnabled are read when a
 * countdown starts and when the video view is built, so they take effect only if set before then.
 * One countDownTimer is shared by load, stop and each countdown, and the skip click cancels it and
 * reports skipped.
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
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.List;

import adbase.BaseNativeAd2;
import sjm.xuitls.x;
import android.os.CountDownTimer;

public class NativeMovieAd extends BaseNativeAd2 implements KsLoadManager.NativeAdListener {
    /**
     * The ad frame from the inflated layout. It hides the base class's container field of the same
     * name, which holds the host view.
     */
    public SjmNativeAdContainer container;
    public ImageView posterView;

    public TextView skipView;
    public SjmMediaView mediaView;
    public boolean requested;
    public KsScene scene;
    public CountDownTimer countDownTimer;
    public KsNativeAd nativeAd;
    public boolean soundEnabled = false;
    public int skipSeconds = 5;


    public NativeMovieAd(Activity activity, ViewGroup adContainer, String posId, SjmNativeMoiveAdListener listener) {
        super(activity, adContainer, posId, listener);
        buildScene();

        inflateLayout();

    }
    @Override
    public void destroy() {

    }
    @Override
    public void setSkipSeconds(int skipSeconds) {
        super.setSkipSeconds(skipSeconds);
        this.skipSeconds =skipSeconds;
    }
    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        super.setSoundEnabled(soundEnabled);
        this.soundEnabled = soundEnabled;
    }
    @Override
    public void load() {
        // requested is never cleared, so later calls request nothing. A running countdown is
        // cancelled before the request.
        if (requested) return;
        requested = true;
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        requestAd();
    }

    public void buildScene(){
        try {
              // If posId is not a number, the exception is swallowed and scene stays null.
              scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
              scene.setAdNum(1);

        }catch (Exception e){

        }
    }
    public final void inflateLayout() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_native_moive_draw, null);
        container = view.findViewById(R.id.sjm_nativeAdContainer);
        posterView = view.findViewById(R.id.sjm_img_poster);
        skipView = view.findViewById(R.id.sjm_skip_view);
        mediaView = view.findViewById(R.id.sjm_ad_mediaView);
        // Any views already in the container are dropped so only this ad's layout remains.
        super.container.removeAllViews();
        super.container.addView(view);
    }
    @Override
    public void stop(){
        // Only the countdown stops; the ad and its views are left as they are.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    public final void showAd(KsNativeAd ksNativeAd) {
        this.nativeAd = ksNativeAd;
        // Loaded is reported before the material is set up and the views are registered.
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
            // Images count down for twice skipSeconds, so 5 gives 10000 ms; skip becomes available
            // only in the last seconds, as onTick decides.
            startSkipCountdown(skipSeconds*2*1000,false);


        } else if (materialType == 1) {
            // Video hides both the poster and the media view; bindAdView puts the video view into
            // container instead.
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.GONE);

        }

    }
    public void requestAd(){
        KsAdSDK.getLoadManager().loadNativeAd(scene,this);

    }
    public final void bindAdView(KsNativeAd ksNativeAd) {
        List<View> views = new ArrayList<>();
        // container is the list of clickable views, and its inner getContainer() is the root
        // passed to the SDK.
        views.add(container);

        ksNativeAd.registerViewForInteraction(container.getContainer(), views, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                NativeMovieAd.super.onSjmAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                NativeMovieAd.super.onSjmAdShow();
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
        // Material type 1 is video, and any other type is handled as an image.
        if (materialType == 1) {
            ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // Video countdown runs skipSeconds only, and because isVideo is true it neither
                    // offers skip early nor reports finish; completion comes from
                    // onVideoPlayComplete.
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
                    NativeMovieAd.super.onSjmAdVideoComplete();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    SjmAdError error =new  SjmAdError(code,"error."+code+":"+extra);
                     NativeMovieAd.super.onSjmAdError(error);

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
            // When there is no video view, nothing is added.
            if (videoView == null)
                return;
            // A view that already has a parent is not re-added, since Android throws when adding a
            // view that has a parent. Otherwise the video replaces container's children.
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
            // The xUtils image loader loads the image URL into posterView.
            x.image().bind(posterView,image.getImageUrl());
        }
    }

    public final void startSkipCountdown(long millisInFuture,boolean isVideo) {
        skipView.setVisibility(View.VISIBLE);
        // A new timer replaces an older one, which is cancelled first.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds, so 6400 ms gives "6S". For images, once the
                // seconds left drop below skipSeconds but stay above zero, the label reads 跳过 and
                // the skip click is bound; with skipSeconds 5 that covers 4 down to 1.
                skipView.setText(millisUntilFinished/1000+"S");
                if(!isVideo){
                    if((millisUntilFinished/1000)<skipSeconds&&(millisUntilFinished/1000)>0){
                        skipView.setText("跳过");
                        bindSkipClick();
                    }
                }
            }

            @Override
            public void onFinish() {
                // On finish, skip is offered for both kinds, but only images report completion
                // here.
                skipView.setText("跳过");
                bindSkipClick();
                if(!isVideo){
                    NativeMovieAd.super.onSjmAdVideoComplete();
                }
            }
        };
        countDownTimer.start();
    }
    public final void bindSkipClick() {
        // Binding on every tick replaces the same listener, so one click handler stays active.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping hides the ad frame and the label and stops the timer before it reports.
                container.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                NativeMovieAd.super.onSjmAdSkipped();
            }
        });

    }

    @Override
    public void onError(int errorCode, String msg) {
        onSjmAdError(new SjmAdError(errorCode, msg));
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ksNativeAdList) {
        // Only the first ad is shown, and a null or empty list gives no callback.
        if (ksNativeAdList != null && ksNativeAdList.size() > 0) {
            KsNativeAd ksNativeAd = ksNativeAdList.get(0);
            showAd(ksNativeAd);
        }
    }

}
