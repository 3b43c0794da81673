/*
 * Installs a downloaded APK and reports each attempt through EventReporter. installApk reports the
 * start and asks InstallPermissionChecker for the install permission. It then either launches the
 * system installer on the file or opens this package's unknown-sources settings screen, reporting
 * success or failure.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmdsp.core.utils.SjmDspFileProvider;

import dsp.ActivityHolder;
import report.EventReporter;
import util.Logger;
import util.InstallPermissionChecker;

import java.io.File;

/**
 *apk安装助手
 */

public class ApkInstaller {
    /**
     * start install
     */
    public static void installApk(final Context context, final SjmDspAdItemData data, final File file) {
        EventReporter.report(data,"EVENT_INSTALL_START","onStart");

        InstallPermissionChecker.check(context, new InstallPermissionChecker.Callback() {
            @Override
            public void onResult(boolean hasPermission) {
                if (hasPermission) {
                    // The success event is sent once the installer activity has been started, not
                    // when installation finishes.
                    startInstall(context, file);
                    EventReporter.report(data,"EVENT_INSTALL_SUCCESS","HasPermission");
                } else {
                    Activity activity = ActivityHolder.getInstance().getCurrentActivity();
                    // The package URI opens the settings entry for this app; the failure event is
                    // reported even if the user grants the permission there.
                    final Uri uri = Uri.parse("package:" + context.getPackageName());
                    final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                    activity.startActivityForResult(intent, requestCode);
                    EventReporter.report(data,"EVENT_INSTALL_FAIL","onFailure:NoInstallPermission");
                }
            }
        });
    }

    /**
     * Request code for the unknown-sources settings screen started by installApk.
     */
    public static int requestCode = 15679;

    public static void startInstall(Context context, File file) {
        Logger.log("开始安装");
        Activity act = ActivityHolder.getInstance().getCurrentActivity();
        act.startActivity(createInstallIntentForFile(file));
        Logger.log("开始安装End");
    }

    public static Intent createInstallIntentForFile(File file) {
        Uri fileUri = SjmDspFileProvider.getFileUri(file);
        return createInstallIntent(fileUri);
    }

    public static Intent createInstallIntent(Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, the installer needs a read grant on the provider URI; older versions
        // instead start the installer in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        return intent;
    }
}
