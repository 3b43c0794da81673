package ad.contract;

/**
 * H5 game that is told when the app's activity pauses.
 */
public interface H5AdController {
	/**
	 * Called from the host activity's pause.
	 */
	void onPause();
}
