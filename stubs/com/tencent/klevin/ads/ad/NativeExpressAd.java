// Stand-in for the Klevin SDK's express ad; the real SDK is not served here. A load answers as the
// other Klevin loads do, with the request's count of ads; render() succeeds on the main looper, and
// the ad's view (standin.StandInAdView) then reports its show, a click, and its close button as
// the close.
package com.tencent.klevin.ads.ad;

import android.view.View;

import com.tencent.klevin.KlevinManager;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;
import standin.StandInAdView;

/**
 * Each ad builds its view from the context KlevinManager.init stored; render reports the set
 * adSize, or 0 by 0 when none is set, before marking the view loaded.
 */
public class NativeExpressAd {
    public AdSize adSize;
    private final StandInAdView view = new StandInAdView(KlevinManager.context);
    private AdInteractionListener listener;

    public interface NativeExpressAdLoadListener extends AdLoad.ErrorListener {
        void onAdLoaded(List<NativeExpressAd> ads);
    }

    public interface AdInteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onRenderSuccess(View view, float width, float height);

        void onAdClose(View view);

        void onAdDetailClosed(int interactionType);

        void onRenderFailed(View view, int error, String message);
    }

    public interface VideoAdListener {
        void onVideoCached(View view);

        void onVideoLoad(View view);

        void onVideoStartPlay(View view);

        void onVideoComplete(View view);

        void onVideoPaused(View view);

        void onVideoError(View view, int error, int extra);

        void onProgressUpdate(View view, long current, long duration);
    }

    public static void load(final NativeExpressAdRequest request, final NativeExpressAdLoadListener listener) {
        new AdLoad(request.posId, listener) {
            @Override
            void loaded() {
                List<NativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < request.adCount; i++) {
                    ads.add(new NativeExpressAd());
                }
                listener.onAdLoaded(ads);
            }
        }.post();
    }

    private NativeExpressAd() {
        view.setEvents(new StandInAdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShow(view);
            }

            @Override
            public void onClicked() {
                listener.onAdClick(view);
            }

            @Override
            public void onClosed() {
                listener.onAdClose(view);
            }
        });
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub, so no video callbacks arrive, unlike the SDK for video
     * ads.
     */
    public void setVideoAdListener(VideoAdListener videoAdListener) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAutoPlayPolicy(int policy) {
    }

    public View getAdView() {
        return view;
    }

    public void render() {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, adSize == null ? 0 : adSize.width, adSize == null ? 0 : adSize.height);
                view.setLoaded();
            }
        });
    }

    /**
     * Does nothing in this stub.
     */
    public void destroy() {
    }
}
