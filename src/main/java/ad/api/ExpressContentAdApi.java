package ad.api;

import androidx.fragment.app.Fragment;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;

import ad.contract.FragmentHost;

/**
 * Express content page. No file names a network for it, so preparing it reports 999997 (platform
 * not supported) and it has no fragment.
 */
public class ExpressContentAdApi implements FragmentHost {
    public SjmExpressContentAdListener listener;

    public ExpressContentAdApi(SjmExpressContentAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setContainerId(int containerId) {
    }

    @Override
    public void prepare() {
        // Reported at once on prepare; the listener must not be null.
        listener.onSjmAdError(new SjmAdError(999997, "Platform not support..."));
    }

    @Override
    public Fragment getFragment() {
        // Callers must handle null.
        return null;
    }
}
