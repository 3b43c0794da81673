/*
 * Keeps download tasks addressable by int id, creating or registering them and driving pause,
 * resume and cancel on a given task.
 */
package app.download2;

import com.shu.priory.download.d.a_2;

public interface DownloadTaskManager {

    a_2 addTask(int downloadId);

    void addTask(a_2 task);

    a_2 getTask(int downloadId);

    void clearTasks();

    void pauseTask(a_2 task);

    void resumeTask(a_2 task);

    void cancelTask(a_2 task);

}
