/*
 * Start/stop lifecycle plus a price query; AdFactory returns it for full-screen video ads.
 */
package ad.contract;

public interface AdController {
	void start();
	void stop();
	int getEcpm();
}
