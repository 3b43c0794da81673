/*
 * Reads the activity's display metrics. Pixel sizes come straight from widthPixels and
 * heightPixels, and dp sizes divide them by density; for example, 1080 px at density 3.0 gives 360
 * dp.
 */
package ads.permission;

import android.app.Activity;

/**
 * Screen sizes in dp and px for the ad sizes the networks ask for.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The result is not rounded, so a density like 2.75 leaves a fraction.
     */
    public static float pxToDp(Activity activity, int px) {
        return px / activity.getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidthDp(Activity activity) {
        return pxToDp(activity, getScreenWidthPx(activity));
    }

    public static float getScreenHeightDp(Activity activity) {
        return pxToDp(activity, getScreenHeightPx(activity));
    }

    public static int getScreenWidthPx(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
