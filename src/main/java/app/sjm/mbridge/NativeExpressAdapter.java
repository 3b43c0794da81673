/*
 * Renders a native express ad with MBNativeAdvancedHandler into the container given to
 * BaseExpressAd. The constructor sets the handler's view size, close-button, mute and loop options
 * and registers this adapter as listener. load starts the request, and on success the handler's ad
 * view replaces the container's contents. A close empties and hides the container, and impression,
 * click, load-failure and close events go to the base class's onSjm callbacks.
 */
package app.sjm.mbridge;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import adbase.BaseExpressAd;

public class NativeExpressAdapter extends BaseExpressAd implements NativeAdvancedAdListener {

    public MBNativeAdvancedHandler expressHandler;
    public NativeExpressAdapter(
            Activity activity,
            String posId,
            String unitId,
            SjmNativeExpressAdListener listener,
            ViewGroup container) {
        super(activity, posId, listener, container);

        expressHandler = new MBNativeAdvancedHandler(activity, posId, unitId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width is the full display width in pixels and height a fixed 320, e.g. 1080 by 320 on a
        // 1080-pixel-wide screen.
        expressHandler.setNativeViewSize(metrics.widthPixels, 320);
        expressHandler.setCloseButtonState(MBMultiStateEnum.positive);
        expressHandler.setPlayMuteState(1);
        expressHandler.autoLoopPlay(3);
        expressHandler.setAdListener(this);                      // 设置原生广告监听器
    }

    @Override
    public void load() {
        loadExpressAd();
    }

    @Override
    public void setSize(SjmSize mAdSize) {
        // Only the base class receives the size; the handler keeps the view size set in the
        // constructor.
        super.setSize(mAdSize);
    }

    public boolean loading;
    public final void loadExpressAd() {
        loading = true;
        // An exception thrown by the handler's load is caught and dropped, so no error callback is
        // sent for it.
        try {
            expressHandler.load();
        } catch (Exception e) {
        }
    }

    @Override
    public void closeFullScreen(MBridgeIds placementId) {

    }

    @Override
    public void onLogImpression(MBridgeIds placementId) {
        onSjmAdShow();
    }

    @Override
    public void onClick(MBridgeIds placementId) {
        onSjmAdClicked();
    }

    @Override
    public void showFullScreen(MBridgeIds placementId) {

    }

    @Override
    public void onLoadSuccessed(MBridgeIds placementId) {
        // Loaded is reported before the ad view is attached; if the handler returns no view group,
        // the container is left as it was.
        onSjmAdLoaded();
        ViewGroup ads = expressHandler.getAdViewGroup();
        if (ads != null) {
            container.removeAllViews();
            container.addView(ads);
        }

    }

    @Override
    public void onLeaveApp(MBridgeIds placementId) {

    }

    @Override
    public void onClose(MBridgeIds placementId) {
        // Close is reported only when the container holds a view, so a second close on an emptied
        // container is silent.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onSjmAdClosed();
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds placementId, String message) {
        onSjmAdError(new SjmAdError(1001,message));
    }
}
