/*
 * Lazily created process-wide singleton that turns HttpTask callbacks into record state changes
 * and DownloadObserver events. onSuccess and onFailure find the task again by URL through
 * TaskRegistry and act only when it is an HttpTask. onProgress gets the record directly, with no
 * lookup.
 */
package com.tencent.videolite.android.download.http;

import android.text.TextUtils;

import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.download.task.TaskRegistry;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;

public class HttpTaskManager {
    private static LazyValue<HttpTaskManager> holder = new LazyValue<HttpTaskManager>() {

        @Override
        protected HttpTaskManager create(Object... args) {
            return new HttpTaskManager();
        }
    };

    private HttpTaskManager() {
    }

    public static HttpTaskManager getInstance() {
        return holder.get();
    }

    public void onSuccess(String url, String filePath) {
        if (!TextUtils.isEmpty(url)) {
            // An empty URL, or a URL with no registered HttpTask, drops the event without any
            // notification.
            Task task = TaskRegistry.find(url);
            if (task != null && (task instanceof HttpTask)) {
                com.tencent.videolite.android.downloadimpl.task.HttpTask taskInfo = (com.tencent.videolite.android.downloadimpl.task.HttpTask) task.getInfo();
                taskInfo.setState(DownloadState.FINISH);
                // The file path is stored before dispatching, so observers of FINISH can read it
                // from the record.
                taskInfo.setFileName(filePath);
                DownloadObserver.getInstance().dispatchStateChange(taskInfo.getUrl(), taskInfo.getState(), taskInfo);
            }
        }
    }

    public void onFailure(String url) {
        if (!TextUtils.isEmpty(url)) {
            Task task = TaskRegistry.find(url);
            if (task != null && (task instanceof HttpTask)) {
                com.tencent.videolite.android.downloadimpl.task.HttpTask taskInfo = (com.tencent.videolite.android.downloadimpl.task.HttpTask) task.getInfo();
                // Failure is reported as PAUSE with reason 202, the same pair
                // DownloadContentObserver produces for the system download status 16.
                DownloadState state = DownloadState.PAUSE;
                state.reason = 202;
                taskInfo.setState(state);
                DownloadObserver.getInstance().dispatchStateChange(taskInfo.getUrl(), taskInfo.getState(), taskInfo);
            }
        }
    }

    public void onProgress(long currentSize, long totalSize, DownloadRecord taskInfo) {
        ((com.tencent.videolite.android.downloadimpl.task.HttpTask) taskInfo).setState(DownloadState.DOWNLOADING);
        DownloadObserver.getInstance().dispatchProgressChange(taskInfo.getUrl(), currentSize, totalSize, taskInfo);
    }
}
