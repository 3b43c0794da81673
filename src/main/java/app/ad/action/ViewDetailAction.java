/*
 * Click handler that opens the built-in ad detail page with the item data under adData, and shows
 * a fixed button label.
 */
package app.ad.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import dsp.DspAdHandler;

public class ViewDetailAction extends DspAdHandler {

    public ViewDetailAction(SjmDspAdItemData adItemData) {
        super(adItemData);
    }

    @Override
    public void onClick(final Activity activity) {
        // The page launch is posted to the calling thread's Looper and runs 500 ms after the
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SjmDspPageActivity.class);
                intent.addCategory("sjmDsp__PageCategory");
                intent.putExtra("adData", ViewDetailAction.this.itemData);
                activity.startActivity(intent);
            }
        }, 500);
    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }
}
