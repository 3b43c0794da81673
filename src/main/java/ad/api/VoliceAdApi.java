package ad.api;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmVoliceAdListener;

import ad.contract.NovelAdController;

/**
 * Voice ad. No file names a network for it, so loading reports 999997 (platform not supported) and
 * there is nothing to show.
 */
public class VoliceAdApi implements NovelAdController {
    public SjmVoliceAdListener listener;

    public VoliceAdApi(SjmVoliceAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        // Reported at once; the listener must not be null.
        listener.onSjmAdError(new SjmAdError(999997, "Platform not support..."));
    }

    @Override
    public void setChannel(String channel) {
    }

    @Override
    public void showChapter(String chapterId) {
    }

    @Override
    public void show() {
    }
}
