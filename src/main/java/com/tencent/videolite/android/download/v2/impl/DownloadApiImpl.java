/*
 * Handles start, pause, resume and cancel by finding the DownloadTask whose request key matches
 * among the center's dispatcher tasks, then acting on that task. When no task fits, or the task
 * has already executed, it reports an error code through the center's listener instead. Each
 * task's key is recomputed by the module's task manager, so a caller's key must be built the same
 * way.
 */
package com.tencent.videolite.android.download.v2.impl;

import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.DownloadApi;
import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.scheduler.DownloadTask;
import com.tencent.videolite.android.log2.TraceLog;

public class DownloadApiImpl extends DownloadApi {
    public DownloadApiImpl(DownloadCenter center) {
        super(center);
    }

    @Override
    public void start(final DownloadParams downloadParams, DownloadActionRequest actionRequest) {
        // A key equal to "none" is rejected through onError with KEY_INVALID and a null task,
        // before any lookup or task creation happens.
        final String downloadKey = DownloadV2Module.getTaskManager().getKey(downloadParams);
        if (StringUtils.isEqual(downloadKey, "none")) {
            center.getListener().onError(DownloadErrorCode.KEY_INVALID, null);
            return;
        }

        DownloadTask task = findTask(downloadKey);
        if (task == null) {
            // When no task exists, a new one is created through the module's dispatcher for this
            // center and executed at once.
            task = DownloadV2Module.getDispatcher().createTask(center, downloadParams);
            task.execute(actionRequest);
        } else {
            // A task that has already executed is not run again; the listener instead gets
            // onFailure with EXECUTE_TASK_EXECUTED and that task.
            if (task.isExecuted()) {
                center.getListener().onFailure(DownloadErrorCode.EXECUTE_TASK_EXECUTED, task);
            } else {
                task.execute(actionRequest);
            }
        }
    }

    @Override
    public void pause(String key, DownloadActionRequest actionRequest) {
        DownloadTask task = findTask(key);
        if (task != null) {
            task.resume(actionRequest);
        } else {
            TraceLog.trace("Download_Api", "stop", "task is null, key=" + key);
            center.getListener().onStopError(DownloadErrorCode.STOP_TASK_NOT_FOUND, null);
        }
    }

    @Override
    public void resume(String key, DownloadActionRequest actionRequest) {
        DownloadTask task = findTask(key);
        // An unknown key is dropped here with no listener call and no log.
        if (task != null) {
            task.restart(actionRequest);
        }
    }

    @Override
    public void cancel(String key, DownloadActionRequest actionRequest) {
        DownloadTask task = findTask(key);
        if (task == null) {
            TraceLog.trace("Download_Api", "resume", "task is null, key=" + key);
            center.getListener().onFailure(DownloadErrorCode.RESUME_TASK_NOT_FOUND, null);
            return;
        }

        if (task.isExecuted()) {
            center.getListener().onFailure(DownloadErrorCode.EXECUTE_TASK_EXECUTED, task);
        } else {
            task.execute(actionRequest);
        }
    }

    @Override
    public void release() {

    }

    /**
     * Scans every dispatcher task in order and recomputes its key from its request. It returns the
     * first match, or null when nothing matches or the list is empty.
     */
    private DownloadTask findTask(String downloadKey) {
        for (DownloadTask t : center.getDispatcher().getAllTasks()) {
            String k = DownloadV2Module.getTaskManager().getKey(t.getRequest());
            if (StringUtils.isEqual(k, downloadKey)) {
                return t;
            }
        }
        return null;
    }
}
