// Stand-in for the iFlytek (xfly) SDK's loaded ad (the SDK's own method names are obfuscated); the
// real SDK is not served here. Price, texts and image are what an ad server would fill: 0 and empty
// unless a test sets them. The SDK's reports (impression, click, win, loss) are kept.
package adinfo;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdInfo {
    public double price;
    public String title = "";
    public String text = "";
    public String imageUrl = "";
    public final List<String> reports = new ArrayList<>();

    /** The price. */
    public double k() {
        return price;
    }

    /** The title. */
    public String l() {
        return title;
    }

    /** The description. */
    public String i() {
        return text;
    }

    /** The image URL. */
    public String j() {
        return imageUrl;
    }

    /** Loss notice. */
    public void q(int reason, String message) {
        reports.add("loss " + reason + " " + message);
    }

    /** Win notice. */
    public void r() {
        reports.add("win");
    }

    /** Click report. */
    public void s(View view) {
        reports.add("click");
    }

    /** Impression report. */
    public void t(View view) {
        reports.add("impression");
    }

    /** Opens the ad's landing page. */
    public void u() {
        reports.add("open");
    }
}
