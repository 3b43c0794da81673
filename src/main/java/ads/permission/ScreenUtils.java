package ads.permission;

import android.app.Activity;

/**
 * Screen sizes in dp for the ad sizes the networks ask for.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float pxToDp(Activity activity, int px) {
        return px / activity.getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidthDp(Activity activity) {
        return pxToDp(activity, activity.getResources().getDisplayMetrics().widthPixels);
    }
}
