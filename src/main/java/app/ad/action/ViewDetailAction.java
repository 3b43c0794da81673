package app.ad.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.sjm.sjmdsp.SjmDspPageActivity;
import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import adaction.AdAction;

public class ViewDetailAction extends AdAction {

    public ViewDetailAction(SjmDspAdItemData adItemData) {
        super(adItemData);
    }

    @Override
    public void execute(final Activity activity) {
        // Runs 500 ms later on this thread's looper; the activity must still be usable then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SjmDspPageActivity.class);
                intent.addCategory("sjmDsp__PageCategory");
                intent.putExtra("adData", ViewDetailAction.this.adItemData);
                activity.startActivity(intent);
            }
        }, 500);
    }

    @Override
    public String getActionText() {
        return "查看详情";
    }
}
