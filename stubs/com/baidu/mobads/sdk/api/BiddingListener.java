// Stand-in for the Baidu SDK's bidding-notice callback; the real SDK is not served here.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean isSuccess, String message, HashMap<String, Object> auditInfo);
}
