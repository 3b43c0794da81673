package adbase;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

import ad.contract.FragmentAdController;

/**
 * A content page of one network, shown as a fragment in a container of the app; errors go to the
 * app's listener.
 */
public class ContentAdBase implements FragmentAdController {
    public SjmContentAdListener listener;
    public String adId;

    public ContentAdBase(Activity activity, SjmContentAdListener listener, String adId) {
        this.listener = listener;
        this.adId = adId;
    }

    /**
     * The listener must be non-null, because it is called without a check.
     */
    public void notifyError(SjmAdError error) {
        listener.onSjmAdError(error);
    }

    @Override
    public void load() {
    }

    @Override
    public void setFetchDelay(int fetchDelay) {
    }

    @Override
    public void show(int containerId, FragmentManager fragmentManager) {
    }

    /**
     * This base returns null, so a caller has to handle having no fragment.
     */
    @Override
    public Fragment getFragment() {
        return null;
    }
}
