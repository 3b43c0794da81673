// Shared by the Klevin SDK's stand-ins (the real SDK is not served here): one load, answered on
// the main looper, failing when the SDK has not started or for an unset (0) position id.
package com.tencent.klevin.ads.ad;

import com.tencent.klevin.KlevinManager;

import standin.MainLooper;

abstract class AdLoad implements Runnable {
    /** What every load listener is told when the load fails. */
    public interface ErrorListener {
        void onAdLoadError(int code, String message);
    }

    private final long posId;
    private final ErrorListener listener;

    AdLoad(long posId, ErrorListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    abstract void loaded();

    void post() {
        MainLooper.post(this);
    }

    @Override
    public void run() {
        if (KlevinManager.context == null) {
            listener.onAdLoadError(1, "sdk not started");
        } else if (posId == 0) {
            listener.onAdLoadError(2, "posId is empty");
        } else {
            loaded();
        }
    }
}
