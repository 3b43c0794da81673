/*
 * Native ad list control whose only setting is the number of ads to request.
 */
package ad.contract;

public interface NativeAdController {
	void setAdCount(int adCount);
}
