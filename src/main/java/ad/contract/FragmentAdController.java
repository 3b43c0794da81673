/*
 * Fragment-based ad, loaded with a fetch delay and then shown in a container view id through a
 * FragmentManager, or used directly as a Fragment.
 */
package ad.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentAdController {
	public void load();
	public void show(int container, FragmentManager fragmentManager);
	public void setFetchDelay(int fetchDelay);
	public Fragment getFragment();
}
