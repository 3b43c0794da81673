/*
 * Loads one unified native ad into a layout placed in the host container and runs a skip countdown
 * over it. The constructor creates the loader and fills the container. load() destroys any earlier
 * ad, cancels the old timer and requests one ad, guarded by loadStarted. When the ad loads it is
 * stored and the base is notified. renderByPattern then picks the poster or the media view and
 * starts the countdown, and bindAdToView registers clicks, events and, for pattern 2, the media
 * view. Skip, show, click, error and completion events are forwarded to the base class.
 */
package app.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmdaly.R;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeMoiveAdListener;

import android.os.CountDownTimer;
import app.ad.sdk.AdConfig;
import confirm.DownloadConfirmHelper;
import adbase.BaseNativeAd2;

import java.util.ArrayList;
import java.util.List;

import sjm.xuitls.x;

/**
 * Describe：原生模板视频贴片广告对象
 */
public class NativeMovieAd extends BaseNativeAd2 implements NativeADUnifiedListener {

    /**
     * Shows one ad per request inside the container passed in. Views are inflated in the
     * constructor, while the request waits for load.
     */
    public NativeUnifiedAD nativeAd;
    public NativeUnifiedADData adData;
    public boolean loadStarted;
    public boolean autoPlayMuted = false;
    /**
     * Also sets the countdown length: patterns 1 and 3 count down twice this value, and pattern 2
     * counts down this many seconds.
     */
    public int skipSeconds = 5;
    public CountDownTimer skipTimer;
    public SjmNativeAdContainer adContainer;
    public ImageView posterView;
    public SjmMediaView mediaView;
    public TextView skipView;

    /**
     * 创建一个实例
     *
     * @param activity      上下文
     * @param container     广告容器
     * @param posId         用于加在广告
     * @param adapterListener 监听接口自动广告加载和展示相关事件
     */
    public NativeMovieAd(Activity activity, ViewGroup container, String posId,
                         SjmNativeMoiveAdListener adapterListener) {
        super(activity, container, posId, adapterListener);
        // initNativeAd only creates the loader. No request is sent until load, by which time
        // initViews has filled the container.
        initNativeAd();
        initViews();
    }

    /**
     * 开始倒计时
     */
    public final void startSkipCountdown(long totalMillis, final boolean isVideo) {
        // Each tick shows the whole seconds left, so 7400 ms shows "7S". For image ads, once fewer
        // than skipSeconds but more than zero seconds remain, the label becomes 跳过 and skip is
        // enabled. With the default of 5 and a 10000 ms total, that starts at the tick with 4
        // seconds left. Video ads get skip only at finish.
        skipView.setVisibility(View.VISIBLE);
        skipTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText((millisUntilFinished / 1000) + "S");
                long remain = millisUntilFinished / 1000;
                if (!isVideo && remain < skipSeconds && remain > 0) {
                    skipView.setText("跳过");
                    setSkipClickListener();
                }
            }

            @Override
            public void onFinish() {
                // At finish skip is always enabled, but only image ads report completion here;
                // video completion comes from the media listener.
                skipView.setText("跳过");
                setSkipClickListener();
                if (!isVideo) {
                    NativeMovieAd.super.onSjmAdVideoComplete();
                }
            }
        };
        skipTimer.start();
    }

    /**
     * 广告数据加载完毕后的处理
     */
    public final void onAdDataReady(NativeUnifiedADData data) {
        // Stored before rendering so that load, resume, destroy and the skip handler can reach it.
        this.adData = data;
        super.onSjmAdLoaded();
        renderByPattern(data);
        bindAdToView(data);
    }

    /**
     * 根据广告类型分别处理图片或视频渲染
     */
    public final void renderByPattern(NativeUnifiedADData adData) {
        // Patterns 1 and 3 show the poster and get a countdown of twice skipSeconds, 10 s by
        // default, that reports completion. Pattern 2 shows the media view with a countdown of
        // skipSeconds. Any other pattern gets neither a visibility change nor a timer.
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 1 || adPatternType == 3) {
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            x.image().bind(posterView, adData.getImgUrl());
            startSkipCountdown((skipSeconds * 2) * 1000, false);
        } else if (adPatternType == 2) {
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            x.image().bind(posterView, adData.getImgUrl());
            startSkipCountdown(skipSeconds * 1000, true);
        }
    }

    public void loadNativeAd() {
        // Requests exactly one ad, and onADLoaded uses only the first item.
        this.nativeAd.loadData(1);
    }

    /**
     * 绑定广告视图到容器并注册监听器
     */
    public final void bindAdToView(NativeUnifiedADData adData) {
        List<View> views = new ArrayList<>();
        // The poster is registered as clickable only for patterns 1 and 4; otherwise the list is
        // empty.
        if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
            views.add(posterView);
        }
        // The cast requires the wrapper's inner view to be the SDK's container type; any other
        // type throws ClassCastException.
        NativeAdContainer container = (NativeAdContainer) adContainer.getContainer();
        adData.bindAdToView(getActivity(), container, null, views);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError adError) {
                NativeMovieAd.super.onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADExposed() {
                NativeMovieAd.super.onSjmAdShow();
            }

            @Override
            public void onADClicked() {
                NativeMovieAd.super.onSjmAdClicked();
            }
        });
        // Options are built for every pattern but used only in the pattern 2 branch. Autoplay
        // muting follows setAutoPlayMuted, and user control is off.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(autoPlayMuted);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        VideoOption videoOption = builder.build();
        if (adData.getAdPatternType() == 2) {
            adData.bindMediaView((MediaView) mediaView.getContainer(), videoOption, new NativeADMediaListener() {
                public void onVideoCompleted() {
                    NativeMovieAd.super.onSjmAdVideoComplete();
                }

                public void onVideoError(AdError error) {
                    NativeMovieAd.super.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
                }

                public void onVideoInit() {
                }

                public void onVideoLoading() {
                }

                public void onVideoReady() {
                }

                public void onVideoLoaded(int videoDuration) {
                }

                public void onVideoStart() {
                }

                public void onVideoPause() {
                }

                public void onVideoResume() {
                }

                public void onVideoStop() {
                }

                public void onVideoClicked() {
                }
            });
        }
    }

    @Override
    public void load() {
        if (loadStarted) {
            return;
        }
        // A previously shown ad is destroyed and its countdown cancelled before the new request
        // goes out.
        if (this.adData != null) {
            this.adData.destroy();
        }
        loadStarted = true;
        if (this.skipTimer != null) {
            this.skipTimer.cancel();
        }
        loadNativeAd();
    }

    public void initNativeAd() {
        this.nativeAd = new NativeUnifiedAD(getActivity(), super.posId, this);
        this.nativeAd.setMinVideoDuration(AdConfig.minVideoDuration);
        this.nativeAd.setMaxVideoDuration(AdConfig.maxVideoDuration);
    }

    public final void initViews() {
        // Inflated with no parent and then made the container's only child, replacing whatever the
        // container held.
        View rt = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_native_moive_draw, null);
        adContainer = rt.findViewById(R.id.sjm_nativeAdContainer);
        posterView = rt.findViewById(R.id.sjm_img_poster);
        skipView = rt.findViewById(R.id.sjm_skip_view);
        mediaView = rt.findViewById(R.id.sjm_ad_mediaView);
        this.container.removeAllViews();
        this.container.addView(rt);
    }

    @Override
    public void resume() {
        if (this.adData != null) {
            this.adData.resume();
        }
    }

    /**
     *  跳过按钮设置点击事件
     */
    public final void setSkipClickListener() {
        // On skip, the ad container and label are hidden, the timer is cancelled and the ad data
        // destroyed before the base is told. The listener is set again on every qualifying tick,
        // and each call replaces the previous one.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeMovieAd.this.adContainer.setVisibility(View.GONE);
                NativeMovieAd.this.skipView.setVisibility(View.GONE);
                NativeMovieAd.this.skipView.setText("");
                if (skipTimer != null) {
                    skipTimer.cancel();
                }
                if (adData != null) {
                    adData.destroy();
                }
                NativeMovieAd.super.onSjmAdSkipped();
            }
        });
    }

    @Override
    public void destroy() {
        if (this.adData != null) {
            this.adData.destroy();
        }
        if (this.skipTimer != null) {
            this.skipTimer.cancel();
        }
    }

    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list produces no callback.
        if (ads != null && ads.size() > 0) {
            NativeUnifiedADData data = ads.get(0);
            // In bidding mode the ad is cast to ApkDownloadComplianceInterface to attach the
            // shared download-confirm listener; the cast throws if the data does not implement it.
            if (bidding) {
                ((ApkDownloadComplianceInterface) data).setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
            }
            onAdDataReady(data);
        }
    }

    public void onNoAD(AdError adError) {
        onSjmAdError(new SjmAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void setSkipSeconds(int skipTime) {
        // Kept locally because the countdown reads this copy. It affects only countdowns started
        // after the call.
        super.setSkipSeconds(skipTime);
        this.skipSeconds = skipTime;
    }

    @Override
    public void setAutoPlayMuted(boolean autoMute) {
        super.setAutoPlayMuted(autoMute);
        // Read in bindAdToView, so it must be set before the ad loads to take effect.
        this.autoPlayMuted = autoMute;
    }
}
