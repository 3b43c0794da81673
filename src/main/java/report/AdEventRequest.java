package report;

import request.AdRequest2;

/**
 * An event report for one placement of an app.
 */
public class AdEventRequest extends AdRequest2 {
    /**
     * appId may be null; EventReporter always passes null.
     */
    public AdEventRequest(String appId, String adId) {
        this.appId = appId;
        this.adId = adId;
    }
}
