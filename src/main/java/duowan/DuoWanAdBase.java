/*
 * Base of a network's task wall. The constructor keeps the activity weakly, along with the app's
 * listener and placement id. setPlatformInfo later sets the platform name and replaces the
 * placement id. Every AdEventReporter method funnels into report, which builds an AdEventRequest
 * in category "DuoWan" and sends it, unless setWrapped(true) has turned posting off.
 */
package duowan;

import android.app.Activity;
import android.content.Context;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;

import java.lang.ref.WeakReference;

import ad.contract.AdEventReporter;
import report.AdEventRequest;
import report.EventReporter;

/**
 * A task wall of one network. Errors go to the app's listener; what the app says happened (events,
 * counts, status, errors, bid results) is posted to the report path. A wrapped ad leaves the
 * posting to its wrapper (DuoWanAdApi), which passes the reports on to it.
 */
public class DuoWanAdBase implements AdEventReporter {
    public WeakReference<Activity> activityRef;
    public SjmDwTaskListener taskListener;
    public String placementId;
    public String adPlatform;
    /**
     * When true, report returns before building a request, so this object posts nothing.
     */
    public boolean wrapped;

    public DuoWanAdBase(Activity activity, SjmDwTaskListener taskListener, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.taskListener = taskListener;
        this.placementId = placementId;
    }

    /**
     * Returns null once the activity has been collected.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setPlatformInfo(String platform, String placementId) {
        this.adPlatform = platform;
        this.placementId = placementId;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void notifyError(SjmAdError error) {
        // Goes straight to the app's listener, and nothing is posted to the report path.
        taskListener.onSjmAdError(error);
    }

    public void report(String event, String data) {
        if (wrapped) {
            return;
        }
        // The placement id is the one setPlatformInfo last set, else the constructor's.
        AdEventRequest request = new AdEventRequest(null, placementId);
        request.category = "DuoWan";
        request.platform = adPlatform;
        request.setEvent(event, data);
        EventReporter.send(request);
    }

    @Override
    public void reportWithContext(Context context, String event) {
        report(event, null);
    }

    @Override
    public void reportWithExtra(Context context, String event, String extra) {
        report(event, extra);
    }

    @Override
    public void reportEvent(String event) {
        report(event, null);
    }

    @Override
    public void reportEventWithCount(String event, int times) {
        // The count is posted as its decimal string, so 3 becomes "3".
        report(event, String.valueOf(times));
    }

    @Override
    public void reportStatus(int status) {
        report("Event_Status", String.valueOf(status));
    }

    @Override
    public void reportError(String message) {
        report("Event_Error", message);
    }

    @Override
    public void reportErrorWithCode(String message, int code) {
        // Code 40020 with message "no fill" posts Event_Error with data "40020:no fill".
        report("Event_Error", code + ":" + message);
    }

    @Override
    public void reportBidResult(String adn, String s, int bidcode, int cdk, String bidMsg) {
        // The five values are joined with colons in order, so "ks", "1", 0, 2, "ok" give
        // "ks:1:0:2:ok", and a null string is written as "null".
        report("Event_Bid", adn + ":" + s + ":" + bidcode + ":" + cdk + ":" + bidMsg);
    }
}
