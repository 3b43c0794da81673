package ad.api;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNewsListener;

import ad.contract.NewsAdController;

/**
 * News content. No file names a network for it, so every load reports 999997 (platform not
 * supported).
 */
public class NewsAdApi implements NewsAdController {
    public SjmNewsListener listener;

    public NewsAdApi(SjmNewsListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadChannel(String channel) {
        // The channel is ignored; every channel gives the same error at once.
        listener.onSjmAdError(new SjmAdError(999997, "Platform not support..."));
    }

    @Override
    public void refresh() {
        // A refresh reports the same error as a load.
        loadChannel(null);
    }
}
