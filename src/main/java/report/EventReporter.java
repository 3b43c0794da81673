package report;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import network.NetworkCallbacks;

import org.json.JSONObject;

import request.AdRequest2;
import request.AdRequester;

/**
 * Reports what happened to a house ad, and posts the other reports, through the SDK's report
 * path.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(SjmDspAdItemData item, String event) {
        report(item, event, null);
    }

    public static void report(SjmDspAdItemData item, String event, String message) {
        // Filed under the ad's own id, with no app id.
        AdEventRequest request = new AdEventRequest(null, item.id);
        request.category = "DSP";
        // message may be null, and becomes the report's data.
        request.setEvent(event, message);
        send(request);
    }

    /**
     * Posts one report; its answer is not read.
     */
    public static void send(AdRequest2 request) {
        // The empty callback drops both answer and error, so a failed report is neither seen nor
        // retried.
        new AdRequester(null, new NetworkCallbacks.RequestCallback() {
            @Override
            public void onResult(JSONObject json, String error) {
            }
        }).send(request);
    }
}
