/*
 * Holds the activity, the app's listener and a network id. showIn delegates to showAd, which does
 * nothing here and can be overridden by a network subclass to render into the container. The
 * notify methods pass each event straight to the listener with no null check, so a null listener
 * throws on the first event.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNovelContentAdListener;

import ad.contract.ContentAdView;

/**
 * Novel content of one network, shown in the app's container; its impressions, clicks, reading
 * time and errors go to the app's listener.
 */
public class NovelContentAdBase implements ContentAdView {
    public Context context;
    public SjmNovelContentAdListener listener;
    public String sdkId;

    public NovelContentAdBase(Activity activity, SjmNovelContentAdListener listener, String sdkId) {
        this.context = activity;
        this.listener = listener;
        this.sdkId = sdkId;
    }

    @Override
    public void showIn(ViewGroup container) {
        showAd(container);
    }

    public void showAd(ViewGroup container) {
    }

    public void notifyAdError(SjmAdError error) {
        listener.onSjmAdError(error);
    }

    public void notifyAdShown() {
        listener.onSjmAdShow();
    }

    public void notifyAdClicked() {
        listener.onSjmAdClicked();
    }

    public void notifyReadTime(long time) {
        listener.onSjmAdReadTime(time);
    }
}
