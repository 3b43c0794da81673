/*
 * Receives an ad event name with one string of data.
 */
package ad.bridge;

public interface EventCallback {
    void eventCallBack(String event, String data);
}
