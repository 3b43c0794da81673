package adbase;

import com.sjm.sjmsdk.ad.SjmAdError;

/**
 * Base of the rewarded-video ads; for now the fallback contract that wrapped ads report to.
 */
public class BaseRewardAd {
    /**
     * Told when a wrapped network ad fails, so that the wrapper can try the next network.
     */
    public interface FallbackListener {
        void onPlatformError(String platform, String id, SjmAdError error);
    }
}
