/*
 * Wraps an MBBannerView and forwards its load, impression, click and close events to
 * BannerAdBase's onSjm callbacks. Each constructor builds the view, initialises it with posId and
 * unitId, and registers this adapter as its banner listener. The view is put into the container
 * either at once or when showIn supplies one. Loading and the refresh interval go to the view
 * after the base class has handled them.
 */
package app.sjm.mbridge;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adbase.BannerAdBase;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

public class MtgBannerAd extends BannerAdBase implements BannerAdListener {

	/**
	 * Created in each constructor and never replaced, so it is non-null for the whole life of the
	 * adapter.
	 */
	public MBBannerView bannerView;

	public MtgBannerAd(
			final Activity activity,
			final String posId,
			final String unitId,
			final SjmBannerAdListener listener) {
		super(activity, posId, listener);

		bannerView = new MBBannerView(activity);
		bannerView.init(new BannerSize(5, 1294, 80), posId, unitId);
		// These params are replaced by createBannerLayoutParams when addBannerToContainer adds the
		// view to a container.
		bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bannerView.setBannerAdListener(this);
	}

	public MtgBannerAd(
			final Activity activity,
			final String posId,
			final String unitId,
			final SjmBannerAdListener listener,
			final ViewGroup container){
		super(activity, posId, listener, container);
		bannerView = new MBBannerView(activity);
		bannerView.init(new BannerSize(5, 1294, 80), posId, unitId);
		bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bannerView.setBannerAdListener(this);
		// This constructor has a container at once, so the banner is attached now; the other
		// constructor waits for showIn.
		addBannerToContainer();
	}

	@Override
	public void showIn(ViewGroup container) {
		super.showIn(container);
		addBannerToContainer();
	}

	public final void addBannerToContainer() {
		// With no container nothing is attached; otherwise the container is emptied first so the
		// banner is its only child.
		if (container != null) {
			container.removeAllViews();
			if (bannerView != null) {
				container.addView(bannerView, createBannerLayoutParams());
			}
		}
	}

	// Full screen width with a 6.4:1 aspect ratio
	public final FrameLayout.LayoutParams createBannerLayoutParams() {
		Point size = new Point();
		// Takes the display size from the activity's window manager, not the size of the
		// container.
		getActivity().getWindowManager().getDefaultDisplay().getSize(size);
		int width = size.x;
		// For a 1080-pixel-wide display, height = round(1080 / 6.4) = round(168.75) = 169, giving
		// 1080 by 169.
		int height = Math.round(width / 6.4f);
		return new FrameLayout.LayoutParams(width, height);
	}

	@Override
	public void onLoadSuccessed(MBridgeIds mBridgeIds) {
		onSjmAdLoaded();
	}

	@Override
	public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
		onSjmAdError(new SjmAdError(1001, s));
	}

	@Override
	public void onLogImpression(MBridgeIds mBridgeIds) {
		onSjmAdShow();
	}

	@Override
	public void onClick(MBridgeIds mBridgeIds) {
		onSjmAdClicked();
	}

	@Override
	public void onLeaveApp(MBridgeIds mBridgeIds) {

	}

	@Override
	public void showFullScreen(MBridgeIds mBridgeIds) {

	}

	@Override
	public void closeFullScreen(MBridgeIds mBridgeIds) {

	}

	@Override
	public void onCloseBanner(MBridgeIds mBridgeIds) {
		onSjmAdClosed();
	}

	@Override
	public void setRefreshInterval(int seconds) {
		super.setRefreshInterval(seconds);
		// bannerView is set by both constructors, so it can be used here without a null check.
		bannerView.setRefreshTime(seconds);
	}

	@Override
	public void load() {
		// The base class's load runs first, then the view's own load starts the request.
		super.load();
		bannerView.load();
	}
}
