/*
 * Receives lifecycle events for downloads, each tagged with the int id of its download; progress
 * arrives as a done count against a total.
 */
package app.download2;

import com.shu.priory.download.e.a_2;

public interface DownloadListener {

    void onStart(int id);

    void onProgress(long progress, long total, int id);

    void onFailure(a_2 e, int id);

    void onComplete(int id);

    void onCancel(int id);

    void onWait(int id);

    void onRemove(int id);

}
