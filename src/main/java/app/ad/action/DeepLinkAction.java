/*
 * Click handler for ads with a deep link. It reports a start event, launches the item's dpk link
 * in a new task and reports a page-open event. Any failure falls back to the built-in ad page
 * after a short delay.
 */
package app.ad.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import dsp.DspAdHandler;
import report.EventReporter;

public class DeepLinkAction extends DspAdHandler {

    public DeepLinkAction(SjmDspAdItemData adItemData) {
        super(adItemData);
    }

    @Override
    public void onClick(final Activity activity) {
        openDeepLink(activity, itemData.dpk);
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }

    /**
     * 打开 deepLink，失败时延迟打开落地页
     * @param activity 当前 Activity
     * @param deepLinkUrl deepLink 地址
     */
    public final void openDeepLink(final Activity activity, String deepLinkUrl) {
        try {
            // Start is reported before any launch attempt, so it is recorded even when the launch
            // fails.
            EventReporter.report(itemData, "EVENT_START_DP");

            if (deepLinkUrl != null || !deepLinkUrl.equals("")) {

                Intent intent = new Intent();

                Uri contentUrl = Uri.parse(deepLinkUrl);

                intent.setData(contentUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Reached only if startActivity returned without throwing.
                EventReporter.report(itemData, "EVENT_PAGE_OPEN");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A no-argument Handler posts to the calling thread's Looper, so this must run on a
            // Looper thread. The ad page opens 500 ms later with the item data in the adData
            // extra.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, SjmDspPageActivity.class);
                    intent.addCategory("sjmDsp__PageCategory");
                    intent.putExtra("adData", DeepLinkAction.this.itemData);
                    activity.startActivity(intent);
                }
            }, 500);
        }

    }
}
