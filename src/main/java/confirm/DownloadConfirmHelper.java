/*
 * Holds one shared GDT download-confirm listener. When the GDT SDK asks, it shows a plain alert
 * over the given activity and hands the user's choice back through the SDK's callback.
 */
package confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a GDT ad starts downloading an app.
 */
public final class DownloadConfirmHelper {
    /**
     * Only the static listener is used, so no instance is made.
     */
    private DownloadConfirmHelper() {
    }

    /**
     * Static and final, so one listener serves every GDT ad, and it keeps no state between calls.
     */
    public static final DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // A new dialog is built and shown on each request. It asks the user to confirm
            // downloading the app, with Download and Cancel buttons.
            new AlertDialog.Builder(activity)
                    .setMessage("确认下载应用？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tells the GDT SDK to go on with the download.
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tells the GDT SDK to drop the download.
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
