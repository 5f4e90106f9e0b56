/*
 * Installs one TVK file-download listener and routes its callbacks by URL to registered
 * P2pDownloadTask instances. Each callback updates the task's P2pTask and dispatches through
 * DownloadObserver. register is synchronized and flag-guarded, so each new P2P task may call it
 * while the listener is set only once.
 */
package com.tencent.videolite.android.download;

import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKFileDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.download.task.TaskRegistry;
import com.tencent.videolite.android.downloadimpl.task.P2pTask;
import com.tencent.videolite.android.downloadimpl.observer.DownloadObserver;

public class P2pListenerRegistry {
    private static volatile boolean listenerRegistered;

    public static synchronized void register() {
        if (!listenerRegistered) {
            TVKFactoryManager.getDownloadManager().setFileDownloadListener(new FileDownloadListener());
        }
        listenerRegistered = true;
    }

    static class FileDownloadListener implements ITVKFileDownloadListener {

        @Override
        public void onFileDownloadStateChanged(String downloadUrl, int state, int errType, String errMsg) {
            // Callbacks for URLs with no task, or whose task is not a P2pDownloadTask, are
            // ignored.
            Task task = TaskRegistry.find(downloadUrl);
            if (task == null || !(task instanceof P2pDownloadTask)) {
                return;
            }
            P2pTask p2pTask = (P2pTask) task.getInfo();
            // The proxy state is translated before it is stored; for example, state 11 becomes
            // DOWNLOADING.
            DownloadState dlState = P2pDownloadTask.toDownloadState(state);
            p2pTask.setState(dlState);
            // The proxy record is re-read so the current file path is on the task before observers
            // are notified.
            TVKFileDownloadRecord record = TVKFactoryManager.getDownloadManager().queryFileRecord(downloadUrl);
            if (record != null) {
                p2pTask.setFileName(record.path);
            }
            DownloadObserver.getInstance().dispatchStateChange(downloadUrl, dlState, p2pTask);

        }

        @Override
        public void OnFileDownloadProgress(String downloadUrl, long receiveDataLen, long totalDataLen) {
            Log.d("P2pFileDownloadListener", "OnFileDownloadProgress: receiveDataLen = " + receiveDataLen
                    + "   totalDataLen = " + totalDataLen);
            Task task = TaskRegistry.find(downloadUrl);
            if (task == null || !(task instanceof P2pDownloadTask)) {
                return;
            }
            P2pTask p2pTask = (P2pTask) task.getInfo();
            // Any progress callback marks the task DOWNLOADING, whatever state the last state
            // callback set.
            p2pTask.setState(DownloadState.DOWNLOADING);
            DownloadObserver.getInstance().dispatchProgressChange(downloadUrl, receiveDataLen, totalDataLen, p2pTask);
        }
    }
}
