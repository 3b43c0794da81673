package base;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.sjm.sjmsdk.ad.SjmTubeAdListener;

import ad.contract.FragmentAdHost;

/**
 * A short-drama page of one network, shown as a fragment in a container of a FragmentActivity;
 * errors go to the app's listener.
 */
public abstract class BaseTubeAdapter implements FragmentAdHost {
    public Activity activity;
    public SjmTubeAdListener listener;
    public String posId;
    public int containerId;

    public BaseTubeAdapter(Activity activity, SjmTubeAdListener listener, String posId) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    /**
     * attachTo uses the fragment manager it is given. attach uses the stored container id and the
     * activity's own manager.
     */
    @Override
    public void attachTo(int containerId, FragmentManager fm) {
        show(containerId, fm);
    }

    /**
     * Shows the page in the container set with setContainerId.
     */
    @Override
    public void attach() {
        // containerId is 0 until setContainerId has been called.
        display(containerId);
    }

    /**
     * Shows the page in the container through the given fragment manager.
     */
    public void show(int containerId, FragmentManager fm) {
    }

    /**
     * Shows the page in the container through the activity's fragment manager.
     */
    public void display(int containerId) {
    }

    /**
     * hide, show and display do nothing here. A network's subclass gives them their behaviour.
     */
    public void hide() {
    }
}
