/*
 * Delivers download status changes to registered listeners on one background thread. notifyStatus
 * converts the task into a DownloadTaskInfo on the calling thread, then posts the dispatch to this
 * thread's handler, so listeners get events in the order they were posted. The dispatch logs state
 * changes, throttles progress logging per task, copies the listener list under its lock and then
 * calls the listeners outside the lock.
 */
package com.tencent.tkd.downloader.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.SparseArray;

import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.utils.DownloadLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatcher of download callback. All callback interfaces will receive callback on this thread
 */
public final class CallDispatcher extends HandlerThread implements DownloadNotifier {

    /**
     * The single instance is created, and its thread started, when this holder class is first
     * initialized.
     */
    public static final class InstanceHolder {
        private static CallDispatcher _INSTANCE = new CallDispatcher();
        public static CallDispatcher getInstance() {
            return _INSTANCE;
        }
    }

    private final List<DownloadListener> listeners = new ArrayList<>();
    /**
     * A reused copy of the listeners, touched only on the dispatcher thread, so it needs no lock
     * of its own.
     */
    private final List<DownloadListener> listenersSnapshot = new ArrayList<>();
    /**
     * The last logged progress tenth for each task id, read and written only on the dispatcher
     * thread.
     */
    private final SparseArray<Integer> progressByTask = new SparseArray<>();
    private final TaskFactory taskInfoConverter = new DefaultTaskMapper();
    private Handler handler;

    public static CallDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The thread must be started before getLooper, so that the Handler is bound to this thread's
     * looper.
     */
    private CallDispatcher() {
        super("down_callback", Process.THREAD_PRIORITY_BACKGROUND);
        this.start();
        this.handler = new Handler(getLooper());
    }

    @Override
    public void addListener(DownloadListener listener) {
        synchronized (listeners) {
            if (null != listener && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void notifyStatus(final DownloadStatus status, DownloadTask task) {
        final DownloadTaskInfo taskInfo = taskInfoConverter.createTaskInfo(task);
        Runnable notifyRunnable = new Runnable() {
            @Override
            public void run() {
                dispatchStatus(status, taskInfo);
            }
        };
        handler.post(notifyRunnable);
    }

    private void dispatchStatus(DownloadStatus status, DownloadTaskInfo taskInfo) {
        int progress = taskInfo.progress;
        if (status == DownloadStatus.PROGRESS) {
            // only log when progress crosses a new 10% step
            Integer lastNotify = progressByTask.get(taskInfo.taskId);
            // Example: if the stored tenth is 4, progress 47 gives 4 and is not logged, while
            // progress 50 gives 5 and is logged and stored. The first progress event for a task is
            // always logged.
            if (lastNotify == null || ((progress / 10) > lastNotify)) {
                DownloadLog.log("TKD_DOWN::CallDispatcher", "PROGRESS_CHANGE"
                        + " status=[" + status + "]"
                        + ", TASK_ID=[" + taskInfo.taskId + "]"
                        + ", name=[" + taskInfo.fileName + "]"
                        + ", progress=[" + progress + "]");
                progressByTask.put(taskInfo.taskId, progress / 10);
            }
        } else {
            // Any status other than progress clears the task's stored tenth, so the task's next
            // progress event logs again.
            DownloadLog.log("TKD_DOWN::CallDispatcher", "STATE_CHANGE"
                    + " status=[" + status + "]"
                    + ", TASK_ID=[" + taskInfo.taskId + "]"
                    + ", name=[" + taskInfo.fileName + "]");
            // remove cache
            progressByTask.remove(taskInfo.taskId);
        }

        // Listeners are called after the lock is released, so a listener can add or remove
        // listeners during a callback without blocking.
        synchronized (listeners) {
            listenersSnapshot.clear();
            listenersSnapshot.addAll(listeners);
        }
        notifyListeners(status, taskInfo, listenersSnapshot);
    }

    private static void notifyListeners(DownloadStatus status,
                                        DownloadTaskInfo taskInfo,
                                        List<DownloadListener> snapshots) {
        for (DownloadListener listener : snapshots) {
            listener.onDownloadStatusChanged(status, taskInfo);
        }
    }

}
