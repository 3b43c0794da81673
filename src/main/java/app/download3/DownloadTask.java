/*
 * Downloads a URL to a file path through the HTTP helper x.http() and forwards start, progress,
 * success and error events to an optional DownloadCallback. Construction only stores the
 * arguments, and start issues the request; every event is dropped when callback is null.
 */
package app.download3;

import request.RequestParams;

import java.io.File;

import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class DownloadTask {

    public DownloadCallback callback;
    public String url;
    public String savePath;

    public DownloadTask(String url, String savePath, DownloadCallback callback) {
        this.callback = callback;
        this.url = url;
        this.savePath = savePath;
    }

    public void start() {
        // The response body is written to savePath, and onSuccess hands back the resulting File.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (callback != null) {
                    callback.onProgress(total, current, isDownloading);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    // isAvailable always returns true, so this branch depends only on the
                    // exception type: an HttpException is passed on with one fixed message, and
                    // any other error is reported with a null exception and a different message.
                    if (checkAvailable(DownloadTask.this) && !(ex instanceof HttpException)) {
                        callback.onError(null, "其他请求错误");
                    } else {
                        callback.onError((HttpException) ex, "网络错误");
                    }
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStarted() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    /**
     * Always true, so checkAvailable never excludes a task.
     */
    public final boolean isAvailable() {
        return true;
    }

    public static boolean checkAvailable(DownloadTask task) {
        return task.isAvailable();
    }


    /**
     * Implementations receive null as the exception in onError when the failure was not an
     * HttpException, so they must check it before use.
     */
    public interface DownloadCallback {

        void onProgress(long total, long current, boolean isDownloading);

        void onStart();

        void onError(HttpException e, String msg);

        void onSuccess(File file);
    }
}
