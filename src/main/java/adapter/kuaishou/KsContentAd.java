/*
 * load requests the content page and keeps it. show and getFragment both read that page, and they
 * do nothing or return null until load has set it. A non-numeric placement id is reported through
 * notifyError and leaves contentPage unchanged.
 */
package adapter.kuaishou;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

import adbase.ContentAdBase;

/**
 * Kuaishou content page: a feed of short videos, placed as a fragment in the app's container.
 */
public class KsContentAd extends ContentAdBase {
    public KsContentPage contentPage;

    public KsContentAd(Activity activity, SjmContentAdListener listener, String adId) {
        super(activity, listener, adId);
    }

    @Override
    public void load() {
        try {
            // The page is returned directly rather than through a callback, so contentPage is set
            // as soon as load returns.
            contentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(adId)).build());
        } catch (NumberFormatException e) {
            notifyError(new SjmAdError(999995, "Kuaishou ad id is not a number: " + adId));
        }
    }

    /**
     * Places the loaded page in the container; nothing before load.
     */
    @Override
    public void show(int containerId, FragmentManager fragmentManager) {
        if (contentPage != null) {
            // replace swaps out any fragment already in the container.
            fragmentManager.beginTransaction().replace(containerId, contentPage.getFragment()).commit();
        }
    }

    @Override
    public Fragment getFragment() {
        return contentPage != null ? contentPage.getFragment() : null;
    }
}
