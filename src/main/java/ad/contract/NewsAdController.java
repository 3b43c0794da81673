/*
 * News feed ad that loads a named channel and refreshes its content.
 */
package ad.contract;

public interface NewsAdController {
	void loadChannel(String channel);
	void refresh();
}
