package ad.contract;

import com.sjm.sjmsdk.ad.SjmSize;

/**
 * Express ad list with a timeout, size and mute setting.
 */
public interface ExpressAdView {
	/** Loads that many ads at the size set. */
	void setAdCount(int adCount);
	public void setTimeout(int timeout);
	public void setSize(SjmSize size);
	void setMuted(boolean muted);
}
