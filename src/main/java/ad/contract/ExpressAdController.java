package ad.contract;

import com.sjm.sjmsdk.ad.SjmSize;

/**
 * Express ad view with size, visibility and measured height.
 */
public interface ExpressAdController {
	/** Loads the ad at the size set; it renders into the container once loaded. */
	void load();
	void setVisible(boolean visible);
	void destroy();
	int getAdHeight();
	void setSize(SjmSize size);
}
