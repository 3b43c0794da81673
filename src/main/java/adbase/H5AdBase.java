package adbase;

import android.app.Activity;

import report.EventReporter;
import request.AdRequest2;

/**
 * An H5 game entry: it reports what happens to the game through the SDK's report path.
 */
public class H5AdBase {
    /**
     * The request is sent as given, and nothing is added to it here.
     */
    public void sendReport(Activity activity, AdRequest2 request) {
        EventReporter.send(request);
    }
}
