/*
 * Splash that either loads and then shows in a container, or does both in one step with
 * loadAndShow. It also reports its price and checks runtime permissions.
 */
package ad.contract;

import android.annotation.TargetApi;
import android.view.ViewGroup;

public interface SplashController {
	public void showIn(ViewGroup container);
	public void load();
	public int getEcpm();
	public void loadAndShow(ViewGroup containerView);
	/**
	 * Marked for API 23, where Android runtime permissions begin.
	 */
	@TargetApi(23)
	public boolean hasPermissions();
	/**
	 * Takes the request code and grant results of a permission request and returns a boolean.
	 */
	public boolean checkPermissionsResult(int requestCode, int[] grantResults);
}
