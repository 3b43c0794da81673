package adbase;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.List;

/**
 * The data of one self-rendered native ad, as each network adapter hands it over: what the app
 * draws, and the calls that bind the app's views to the network's click, show and video tracking.
 */
public interface NativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getAdPatternType();

    int getVideoDuration();

    boolean isAppAd();

    int getAppStatus();

    int getAppScore();

    double getAppPrice();

    long getDownloadCount();

    int getProgress();

    String getCTAText();

    int getECPM();

    String getECPMLevel();

    /**
     * Binding needs the network's container type, so the app's ad views have to sit inside an
     * SjmNativeAdContainer.
     */
    void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    /**
     * Video playback binds to an SjmMediaView, with its own listener apart from the event
     * listener.
     */
    void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener);

    void setNativeAdEventListener(SjmNativeAdEventListener listener);

    void resume();

    void destroy();
}
