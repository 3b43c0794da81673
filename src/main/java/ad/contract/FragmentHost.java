/*
 * Fragment ad that is given a container id, prepared, then handed out as a Fragment.
 */
package ad.contract;

import androidx.fragment.app.Fragment;

public interface FragmentHost {
    public void setContainerId(int containerId);
    public void prepare() ;
    public Fragment getFragment();
}
