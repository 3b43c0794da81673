/*
 * Sends a win or loss notice for a bid through the ad SDK's IBidding object, chosen by the shared
 * static bidType, so callers set the type with setBidType and then call reportBidPrice right
 * after.
 */
package app.ad.sdk;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class BidReporter {
    public static int bidType = -1;

    public static void setBidType(int bidType) {
        BidReporter.bidType = bidType;
    }

    public static void reportBidPrice(IBidding bidInfo, int price) {
        switch (bidType) {
            case 0://success
                Map<String, Object> winNoticeBody = new HashMap<>();
                winNoticeBody.put("expectCostPrice", price);
                // For a win, the highest losing price is sent as 90% of the price, truncated, so a
                // price of 1000 gives 900.
                winNoticeBody.put("highestLossPrice", (int) (price * 0.9));
                bidInfo.sendWinNotification(winNoticeBody);
                break;
            case 1://fail
            case 2:
            case 101:
            case 10001:
                Map<String, Object> lossNoticeBody = new HashMap<>();
                lossNoticeBody.put("winPrice", price);
                lossNoticeBody.put("lossReason", bidType);
                lossNoticeBody.put("adnId", "2");// 该条设置为固定值即可
                bidInfo.sendLossNotification(lossNoticeBody);
                break;
        }
    }
}
