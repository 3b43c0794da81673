package duowan;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmDwTaskListener;

/**
 * The task wall of the dw platform. No file names the network behind it, so it reports 999997
 * (platform not supported) as soon as it is made.
 */
public class DuoWanAd extends DuoWanAdBase {
    public DuoWanAd(Activity activity, String placementId, SjmDwTaskListener taskListener) {
        // The base takes the listener before the placement id.
        super(activity, taskListener, placementId);
        // Sent from the constructor, so the listener hears the error before the caller holds this
        // object.
        notifyError(new SjmAdError(999997, "Platform not support dw"));
    }
}
