/*
 * Starts an H5 content session through the shared SDK manager when the position's "H5AD" config
 * names the "H5AD" platform, sending a start event first. The activity is held weakly, and onPause
 * reaches the manager only while both the manager and the activity exist.
 */
package ad.api;

import android.app.Activity;
import android.widget.Toast;

import com.sjm.sjmsdk.SjmH5ContentListener;
import com.sjm.sjmsdk.SjmSdkManager;
import com.sjm.sjmsdk.SjmUser;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.lang.ref.WeakReference;

import ad.contract.H5AdController;
import adbase.H5AdBase;
import report.AdEventRequest;
import request.AdRequest2;

public class H5ContentAdApi extends H5AdBase implements H5AdController {
    /**
     * Weak, so this object does not keep the activity alive; getActivity returns null once it has
     * been collected.
     */
    public WeakReference<Activity> activityRef;
    public SjmSdkManager mSjmSdkManager;
    public String adId;
    public AdRequest2 eventReporter ;

    public H5ContentAdApi(Activity activity, SjmUser user, SjmH5ContentListener listener, String adId) {
        activityRef = new WeakReference<>(activity);

        eventReporter = new AdEventRequest(this.adId, adId);
        eventReporter.category = "H5";

        SjmSdkConfig.AdConfig adConfig = SjmSdkConfig.instance().getAdConfig(adId, "H5AD");
        if (adConfig != null && adConfig.isValid()) {
            // A valid config naming any other platform does nothing: no report, no session and no
            // message.
            if (adConfig.platform.equals("H5AD")) {
                reportStart(adConfig.platform, adId);
                playGame2(activity, user, listener, adConfig.platformAdId, adId);
            }
        } else {
            // A missing or invalid config only shows a short toast; no listener callback fires.
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT).show();
        }
    }

    public void reportStart(String adType, String reportId) {
        // Sets the platform and id on the shared reporter before the start event goes out through
        // the base class's sendReport.
        eventReporter.platform = adType;
        eventReporter.adId = reportId;

        eventReporter.setEvent("Event_Start", "onSjmAdStart");
        super.sendReport(getActivity(), eventReporter);
    }

    @Override
    public void onPause() {
        // Skipped when no session was started, so the manager is null, or when the activity is
        // gone.
        if (mSjmSdkManager != null && getActivity() != null) {
            mSjmSdkManager.onPause(getActivity());
        }
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public final void playGame2(Activity activity, SjmUser sjmUser, SjmH5ContentListener h5ContentADListener, String unitId, String adspaceid) {
        // Keeps the singleton manager so that onPause can reach it later.
        mSjmSdkManager = SjmSdkManager.instance();
        mSjmSdkManager.playGame(activity, h5ContentADListener, sjmUser, unitId, adspaceid);
    }
}
