package bmh;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

import adbase.ContentAdBase;

/**
 * The content page of the BMH platform. No file names the network behind it, so loading reports
 * 999997 (platform not supported).
 */
public class BmhContentAd extends ContentAdBase {
    public BmhContentAd(Activity activity, SjmContentAdListener listener, String adId) {
        super(activity, listener, adId);
    }

    @Override
    public void load() {
        // Every load fails at once with 999997, and nothing is requested from any network.
        notifyError(new SjmAdError(999997, "Platform not support BMH"));
    }
}
