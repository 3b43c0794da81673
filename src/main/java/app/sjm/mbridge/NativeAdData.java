/*
 * Exposes one Campaign as an adbase.NativeAdData. The title, description, icon, image and pattern
 * type are read from the campaign, while price, score, download count, progress, ECPM, picture
 * size and duration return fixed values and the image list is null. Binding passes the container
 * to the MBNativeHandler that loaded the campaign. setNativeAdEventListener stores the listener
 * that the loading adapters call on impression and click, and also installs a tracking listener on
 * that handler.
 */
package app.sjm.mbridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.sjm.sjmsdk.ad.natives.SjmMediaView;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.sjm.sjmsdk.ad.natives.SjmNativeAdMediaListener;

import java.util.List;

public class NativeAdData implements adbase.NativeAdData {

    public Campaign campaign;
    /**
     * The handler that produced this campaign; in list loads, every wrapper from one load shares
     * the same handler.
     */
    public MBNativeHandler nativeHandler;

    /**
     * Read by NativeAdAdapter and NativeAdListAdapter when the handler reports an impression or
     * click; while it is null, those events are dropped.
     */
    public SjmNativeAdEventListener eventListener;
    public SjmNativeAdMediaListener mediaListener;

    public NativeAdData(MBNativeHandler nativeHandler, Campaign campaign){
        this.campaign = campaign;
        this.nativeHandler = nativeHandler;
    }

    @Override
    public boolean isAppAd() {
        // Every campaign is reported as an app ad with status 1, whatever the campaign itself
        // holds.
        return true;
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public String getTitle() {
        return campaign.getAppName();
    }

    @Override
    public String getDesc() {
        return campaign.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return campaign.getIconUrl();
    }

    @Override
    public int getVideoDuration() {
        return 1;
    }

    @Override
    public List<String> getImgList() {
        return null;
    }

    @Override
    public String getImgUrl() {
        return campaign.getImageUrl();
    }

    @Override
    public int getPictureWidth() {
        return 1;
    }

    @Override
    public int getPictureHeight() {
        return 1;
    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        // Hands the container and this campaign to the handler's registerView.
        nativeHandler.registerView(container, campaign);
    }

    @Override
    public void bindMediaView(SjmMediaView mediaView, SjmNativeAdMediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public double getAppPrice() {
        return 1;
    }

    @Override
    public int getAppScore() {
        return 1;
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public int getECPM() {
        return 1;
    }

    @Override
    public String getECPMLevel() {
        return "1";
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getAdPatternType() {
		// Passes the campaign's own type value through unchanged.
		return campaign.getType();
    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener listener) {
        eventListener = listener;
		// The tracking listener is set on the handler, not on the campaign, and each of its
		// callbacks is empty.
		nativeHandler.setTrackingListener(new NativeListener.TrackingExListener() {
			@Override
			public void onDownloadStart(Campaign campaign) {

			}

			@Override
			public void onDownloadFinish(Campaign campaign) {

			}

			@Override
			public void onDownloadProgress(int progress) {

			}

			@Override
			public boolean onInterceptDefaultLoadingDialog() {
				// Returning false leaves the loading dialog to the handler's default behaviour.
				return false;
			}

			@Override
			public void onShowLoading(Campaign campaign) {

			}

			@Override
			public void onDismissLoading(Campaign campaign) {

			}

			@Override
			public void onStartRedirection(Campaign campaign, String s) {

			}

			@Override
			public void onFinishRedirection(Campaign campaign, String s) {

			}

			@Override
			public void onRedirectionFailed(Campaign campaign, String s) {

			}

			@Override
			public void onLeaveApp() {

			}
		});
    }
}
