// Stand-in for the iFlytek (xfly) SDK's loaded splash (the SDK's own method names are obfuscated);
// the real SDK is not served here. The price is what an ad server would fill: 0 unless a test sets
// it. The SDK's reports (loss, show) are kept.
package adinfo;

import java.util.ArrayList;
import java.util.List;

public class SplashAdInfo {
    public double price;
    public final List<String> reports = new ArrayList<>();

    /** The price. */
    public double a() {
        return price;
    }

    /** Loss notice. */
    public void b(int reason, String message) {
        reports.add("loss " + reason + " " + message);
    }

    /** Show report. */
    public void c() {
        reports.add("show");
    }
}
