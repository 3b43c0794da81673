package app.download;

import android.app.Activity;
import android.content.Context;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download3.DownloadTask;
import app.prefs.SdkConfig;
import hashing.HashUtil;
import sjm.xuitls.ex.HttpException;

/**
 * Downloads the APK of one house ad (its apk_url) with DownloadTask, then installs it with
 * ApkInstaller, telling each registered listener how it goes. The file is kept under the app's
 * files dir, so a later ad with the same apk_url finds it downloaded.
 */
public class AppDownloader {
    public interface DownloadListener {
        void onStart();

        void onSuccess(File file);

        void onInstalling();

        void onFailure(String message);
    }

    private final SjmDspAdItemData itemData;
    private final File file;
    /**
     * Copy-on-write, so a listener added during a callback does not disturb the loop that is
     * running.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean downloading;

    /**
     * The file name is the digest of apk_url, so every ad with the same apk_url shares one file. A
     * digest failure is rethrown unchecked.
     */
    public AppDownloader(SjmDspAdItemData itemData) {
        this.itemData = itemData;
        String name;
        try {
            name = HashUtil.digest(itemData.adAction.apk_url);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        this.file = new File(new File(SdkConfig.context.getFilesDir(), "sjm_dsp_download"), name + ".apk");
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * True only once a download has been renamed into place, because the partial file has a
     * different name.
     */
    public boolean hasDownloaded() {
        return file.exists();
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Downloads to a temporary file first, so a broken download never counts as downloaded.
     */
    public void startDownload(final Activity activity) {
        downloading = true;
        // The ".part" suffix keeps an unfinished download from ever being seen by hasDownloaded.
        final File partial = new File(file.getPath() + ".part");
        new DownloadTask(itemData.adAction.apk_url, partial.getPath(), new DownloadTask.DownloadCallback() {
            @Override
            public void onProgress(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onStart() {
                for (DownloadListener listener : listeners) {
                    listener.onStart();
                }
            }

            @Override
            public void onError(HttpException e, String msg) {
                downloading = false;
                for (DownloadListener listener : listeners) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(File downloaded) {
                downloading = false;
                // A failed rename goes through onError with a null exception, so listeners get
                // onFailure instead of onSuccess.
                if (!downloaded.renameTo(file)) {
                    onError(null, "cannot keep " + file);
                    return;
                }
                for (DownloadListener listener : listeners) {
                    listener.onSuccess(file);
                }
                // Installing starts straight after every listener has had onSuccess, using the
                // activity given to startDownload.
                install(activity);
            }
        }).start();
    }

    /**
     * Installs the downloaded file; without a context, through the SDK's.
     */
    public void install(Context context) {
        for (DownloadListener listener : listeners) {
            listener.onInstalling();
        }
        // Listeners hear onInstalling before the installer is called.
        ApkInstaller.installApk(context != null ? context : SdkConfig.context, itemData, file);
    }
}
