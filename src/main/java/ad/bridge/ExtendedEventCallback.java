/*
 * Receives an ad event with a count, task type and preload flag.
 */
package ad.bridge;

public interface ExtendedEventCallback {
    void eventCallBack(String event, String data, int times, int taskType, boolean isPreload);
}
