/*
 * Fragment-hosted ad that attaches to a container id through a FragmentManager, or attaches to a
 * preset container id, or is handed out as a Fragment.
 */
package ad.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentAdHost {
    public void setContainerId(int containerId);
    public void attachTo(int containerId,FragmentManager fm) ;
    public void attach() ;
    public Fragment getFragment();
}
