package ad.contract;

/**
 * One self-rendered native ad: load() requests it, and the listener gets its data.
 */
public interface NativeAdHandle {
	/**
	 * Results arrive through the listener, not as a return value.
	 */
	void load();
}
