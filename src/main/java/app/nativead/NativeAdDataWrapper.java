/*
 * Adapts one SDK native ad to the NativeAdData interface used by the rest of the program. Most
 * getters pass straight through to the wrapped ad. The binding methods unwrap the program's
 * container and media view types to the SDK widgets. The listener setters turn SDK callbacks into
 * the program's listener calls and wrap errors in SjmAdError. The download-confirm flag must be
 * set before bindMediaView, because that is where it is applied.
 */
package app.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.ApkDownloadComplianceInterface;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import adbase.NativeAdData;
import confirm.DownloadConfirmHelper;

import java.util.List;

public class NativeAdDataWrapper implements NativeAdData {
    public NativeUnifiedADData adData;
    /**
     * Read only in bindMediaView and set through setNeedDownloadConfirm.
     */
    public boolean needDownloadConfirm = false;
    /**
     * Keeps the last listener passed in; the anonymous callbacks call the captured parameter, not
     * this field.
     */
    public SjmNativeAdEventListener eventListener;
    public SjmNativeAdMediaListener mediaListener;

    /**
     * Holds one SDK ad for its lifetime, and every method below delegates to it.
     */
    public NativeAdDataWrapper(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    public void setNeedDownloadConfirm(boolean isMust) {
        needDownloadConfirm = isMust;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer adContainer, FrameLayout.LayoutParams params, List<View> list) {
        // The program's container must hold an SDK NativeAdContainer; any other type makes this
        // cast throw ClassCastException.
        NativeAdContainer container = (NativeAdContainer) adContainer.getContainer();
        adData.bindAdToView(context, container, params, list);
    }

    @Override
    public void bindMediaView(SjmMediaView mediaView, final SjmNativeAdMediaListener listener) {
        mediaListener = listener;
        VideoOption.Builder videoBuilder = new VideoOption.Builder();
        videoBuilder.setAutoPlayPolicy(1);
        // Autoplay runs with sound, unlike the muted autoplay used by the full-screen ad class.
        videoBuilder.setAutoPlayMuted(false);
        videoBuilder.setDetailPageMuted(false);
        videoBuilder.setNeedCoverImage(true);
        videoBuilder.setNeedProgressBar(true);
        videoBuilder.setEnableDetailPage(true);
        // The detail page is enabled with sound, the cover image and progress bar are on, and user
        // control is off.
        videoBuilder.setEnableUserControl(false);

        VideoOption videoOption = videoBuilder.build();
        // The media view's container must be an SDK MediaView. Every SDK video event maps to the
        // matching listener method, and all events are dropped when the listener is null.
        adData.bindMediaView((MediaView) mediaView.getContainer(), videoOption, new NativeADMediaListener() {
            @Override
            public void onVideoClicked() {
                if (listener != null) {
                    listener.onSjmVideoClicked();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (listener != null) {
                    listener.onSjmVideoCompleted();
                }
            }

            @Override
            public void onVideoError(AdError error) {
                if (listener != null) {
                    // The error code and message are copied into the program's error type.
                    listener.onSjmVideoError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onVideoInit() {
                if (listener != null) {
                    listener.onSjmVideoInit();
                }
            }

            @Override
            public void onVideoLoaded(int duration) {
                // The duration is passed on unchanged from the SDK.
                if (listener != null) {
                    listener.onSjmVideoLoaded(duration);
                }
            }

            @Override
            public void onVideoLoading() {
                if (listener != null) {
                    listener.onSjmVideoLoading();
                }
            }

            @Override
            public void onVideoPause() {
                if (listener != null) {
                    listener.onSjmVideoPause();
                }
            }

            @Override
            public void onVideoReady() {
                if (listener != null) {
                    listener.onSjmVideoReady();
                }
            }

            @Override
            public void onVideoResume() {
                if (listener != null) {
                    listener.onSjmVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                if (listener != null) {
                    listener.onSjmVideoStart();
                }
            }

            @Override
            public void onVideoStop() {
                if (listener != null) {
                    listener.onSjmVideoStop();
                }
            }
        });
        // Applied only here, so the confirm listener is attached only when a media view is bound,
        // and only after the binding.
        if (needDownloadConfirm) {
            ((ApkDownloadComplianceInterface) adData).setDownloadConfirmListener(DownloadConfirmHelper.downloadConfirmListener);
        }
    }

    @Override
    public void destroy() {
        // destroy and resume tolerate a null ad, but the getters below call adData without a
        // check.
        if (adData != null) {
            adData.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        return adData.getAdPatternType();
    }

    @Override
    public double getAppPrice() {
        return adData.getAppPrice();
    }

    @Override
    public int getAppScore() {
        return adData.getAppScore();
    }

    @Override
    public int getAppStatus() {
        return adData.getAppStatus();
    }

    @Override
    public String getCTAText() {
        return adData.getCTAText();
    }

    @Override
    public String getDesc() {
        return adData.getDesc();
    }

    @Override
    public long getDownloadCount() {
        return adData.getDownloadCount();
    }

    @Override
    public int getECPM() {
        // ECPM values come through the SDK's LADI interface, so the wrapped object must implement
        // it or the cast throws.
        return ((LADI) adData).getECPM();
    }

    @Override
    public String getECPMLevel() {
        return ((LADI) adData).getECPMLevel();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImgList() {
        return adData.getImgList();
    }

    @Override
    public String getImgUrl() {
        return adData.getImgUrl();
    }

    @Override
    public int getPictureHeight() {
        return adData.getPictureHeight();
    }

    @Override
    public int getPictureWidth() {
        return adData.getPictureWidth();
    }

    @Override
    public int getProgress() {
        return adData.getProgress();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public int getVideoDuration() {
        return adData.getVideoDuration();
    }

    @Override
    public boolean isAppAd() {
        return adData.isAppAd();
    }

    @Override
    public void resume() {
        if (adData != null) {
            adData.resume();
        }
    }

    @Override
    public void setNativeAdEventListener(final SjmNativeAdEventListener listener) {
        eventListener = listener;
        // Replaces any earlier SDK listener; exposure is reported as onSjmAdShown and status
        // changes as onSjmAdStatusChanged.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    // Each callback is dropped when the listener given to this method is null.
                    listener.onSjmAdClicked();
                }
            }

            @Override
            public void onADError(AdError error) {
                if (listener != null) {
                    listener.onSjmAdError(new SjmAdError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADExposed() {
                if (listener != null) {
                    listener.onSjmAdShown();
                }
            }

            @Override
            public void onADStatusChanged() {
                if (listener != null) {
                    listener.onSjmAdStatusChanged();
                }
            }
        });
    }
}
