/*
 * Holds the state shared by full-video feed express ads: the activity, position id, view size,
 * container and listener passed in at construction. adType is fixed to ExpressFullVideoFeedAd.
 * loadAd() asks for a single ad through loadAd(int). Here loadAd(int) and onResume do nothing, so
 * any load or resume behaviour has to come from overrides.
 */
package ads.sjm.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.ad.express.SjmExpressFullVideoFeedListener;

import org.json.JSONObject;

public abstract class ExpressFullVideoFeedAdBase {
    public Activity activity;
    public SjmAdListener baseAdListener;
    public String posId;
    public JSONObject params;
    public SjmSize viewSize;
    public SjmExpressFullVideoFeedListener adListener;
    public String adType;
    public ViewGroup viewContain;

    public ExpressFullVideoFeedAdBase(Activity activity, String posId, SjmSize expressViewSize,ViewGroup viewContain, SjmExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = adListener;
        this.viewSize =expressViewSize;
        this.viewContain=viewContain;
    }

    /**
     * This form leaves viewContain null; the three-argument form also leaves viewSize null.
     */
    public ExpressFullVideoFeedAdBase(Activity activity, String posId, SjmSize expressViewSize, SjmExpressFullVideoFeedListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = adListener;
        this.viewSize = expressViewSize;
    }

    public ExpressFullVideoFeedAdBase(Activity activity, String posId, SjmExpressFullVideoFeedListener adListener) {
        this(activity, posId, null, adListener);
    }

    public void loadAd() {
        // A call with no count requests exactly one ad.
        loadAd(1);
    }

    public void loadAd(int count) {
    }

    public void onResume() {
    }
}
