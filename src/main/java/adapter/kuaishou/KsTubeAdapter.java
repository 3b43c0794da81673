/*
 * Shows a Kuaishou short-drama tube page as a fragment inside a host container. show and display
 * each first call loadTubePage2, which builds KSTubeParam from the episode counts and loads a new
 * KsTubePage for posId. It also registers this adapter as the page's page, video and interact
 * listener. The page's fragment is then added to the container. The fragment is created once from
 * tubePage and cached; later calls reuse it through hide and show transactions.
 */
package adapter.kuaishou;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmTubeAdListener;

import base.BaseTubeAdapter;

public class KsTubeAdapter extends BaseTubeAdapter implements
        KsContentPage.PageListener, KsContentPage.VideoListener, KsTubePage.InteractListener {
    public KsTubePage tubePage; // 从 loadTubePage() 获取
    public KSTubeParam tubeParam; // 短剧参数

    public KsTubeAdapter(Activity activity, SjmTubeAdListener listener, String unionPosId) {
        super(activity, listener, unionPosId);
    }

    /**
     * Cached on first use and kept even when loadTubePage2 later replaces tubePage.
     */
    public Fragment fragment = null;
    /**
     * Passed into KSTubeParam on every load, so a change takes effect at the next show or display.
     */
    public int freeEpisodeCount = 3;
    public int unlockEpisodeCount = 2;

    /**
     * loadTubePage2 must run before attachFragment, because attachFragment takes the fragment from
     * tubePage when none is cached.
     */
    @Override
    public void show(final int resource, final FragmentManager fm) {
        super.show(resource, fm);
        loadTubePage2();
        attachFragment(resource, fm);
    }

    @Override
    public Fragment getFragment() {
        // Needs tubePage, so calling this before show or display with no cached fragment throws a
        // NullPointerException.
        if (fragment == null) {
            fragment = tubePage.getFragment();
        }
        return fragment;
    }

    public final void hideFragment(FragmentTransaction fragmentTransaction) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * Gets the support FragmentManager through a cast, which throws ClassCastException for a
     * non-FragmentActivity; attachFragment checks this instead. The fragment is added only the
     * first time, and the hide followed by show in one transaction leaves it visible.
     */
    public final void showFragment(final int containerId) {
        FragmentManager fragmentManager = ((FragmentActivity) this.activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = tubePage.getFragment();
            fragmentTransaction.add(containerId, fragment);
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    public final void attachFragment(final int resource, final FragmentManager fm) {
        if (this.activity instanceof FragmentActivity) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (fragment == null) {
                fragment = tubePage.getFragment();
                fragmentTransaction.add(resource, fragment);
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
            // Runs the commit at once, so the fragment is attached before this method returns.
            fm.executePendingTransactions();
        } else if (this.listener != null) {
            listener.onSjmAdError(new SjmAdError(999997, this.activity.getClass().getName() + " cannot be cast to androidx.fragment.app.FragmentActivity"));
        }
    }

    public final void loadTubePage2() {
        // posId must parse as a long, or this throws NumberFormatException.
        final KsScene scene = new KsScene.Builder(Long.parseLong(this.posId))
                .build();
        tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(this.freeEpisodeCount)
                .setUnlockEpisodeCount(this.unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId("")
                .setUserName("")
                .setDisableUnLockTipDialog(false)
                .setDisableAutoOpenPlayPage(false)
                .setDisableShowTubePanelEntry(false);
        // Each call creates a new page object and registers the listeners on it again.
        tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam);
        tubePage.setPageListener(this);
        tubePage.setVideoListener(this);
        tubePage.setPageInteractListener(this);
    }

    @Override
    public void display(final int resource) {
        super.display(resource);
        loadTubePage2();
        showFragment(resource);
    }

    @Override
    public void hide() {
        super.hide();
        FragmentManager fragmentManager = ((FragmentActivity) this.activity).getSupportFragmentManager();
        // Uses the same cast as showFragment. If no fragment was ever created, an empty
        // transaction is committed.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        fragmentTransaction.commit();
    }

}
