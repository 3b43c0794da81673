// Stand-in for the Sigmob SDK's ad base class, under the name the code casts to; the real SDK is
// not served here.
package com.sigmob.sdk.base;

import java.util.Map;

public class j_2 {
    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }
}
