// Stand-in for the GDT SDK's bidding notices; the real SDK is not served here.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    void sendWinNotification(Map<String, Object> notice);

    void sendLossNotification(Map<String, Object> notice);
}
