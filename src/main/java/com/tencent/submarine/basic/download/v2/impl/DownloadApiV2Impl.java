/*
 * Routes keyed download commands to the task objects held by the client's dispatcher. Each keyed
 * operation first finds a task by scanning all tasks and recomputing each one's key from its
 * params. It then either forwards the call to the task or, except in remove, reports an error code
 * to the client's download listener. Batch operations repeat the single-key ones.
 */
package com.tencent.submarine.basic.download.v2.impl;

import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.DownloadApiV2;
import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskV2;
import com.tencent.submarine.basic.download.v2.dl.trace.DownloadTrace;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.List;

/**
 * 下载API总控制中心
 */
public class DownloadApiV2Impl extends DownloadApiV2 {
    public DownloadApiV2Impl(DownloadClient client) {
        super(client);
    }

    @Override
    public void batchStart(List<String> keyList, DownloadContext downloadContext) {
        // Uses resume rather than start, so each key needs an existing task; each missing or
        // executed one raises its own onStartErr and the loop continues.
        for (String key : keyList) {
            resume(key, downloadContext);
        }
    }

    @Override
    public void batchStop(List<String> keyList, DownloadContext downloadContext) {
        // Each missing key reports STOP_TASK_NOT_FOUND separately, without ending the loop.
        for (String key : keyList) {
            stop(key, downloadContext);
        }
    }

    @Override
    public void pause(String key, DownloadContext downloadContext) {
        DownloadTaskV2 task = queryByKey(key);
        if (task != null) {
            task.pause();
        } else {
            SimpleTracer.trace(DownloadTrace.DOWNLOAD_API, "pause", "task is null, key=" + key);
            // A missing task on pause is reported through the stop-error callback, with a null
            // task.
            mClient.downloadListener().onStopErr(DownloadErrorCode.PAUSE_TASK_NOT_FOUND, null);
        }
    }

    @Override
    public void remove(String key, DownloadContext downloadContext) {
        DownloadTaskV2 task = queryByKey(key);
        // A missing key is ignored, with no trace and no callback.
        if (task != null) {
            task.release(downloadContext);
        }
    }

    @Override
    public void resume(String key, DownloadContext context) {
        DownloadTaskV2 task = queryByKey(key);
        if (task == null) {
            SimpleTracer.trace(DownloadTrace.DOWNLOAD_API, "resume", "task is null, key=" + key);
            mClient.downloadListener().onStartErr(DownloadErrorCode.RESUME_TASK_NOT_FOUND, null);
            return;
        }
        // Reached only for a found task, since unknown keys return above with
        // RESUME_TASK_NOT_FOUND.
        if (task.isExecuted()) {
            mClient.downloadListener().onStartErr(DownloadErrorCode.EXECUTE_TASK_EXECUTED, task);
            return;
        }
        task.resume();
    }

    @Override
    public void start(DownloadParams params, DownloadContext context) {
        String key = DownloadV2Module.keyGenerator().generateKeyFromParams(params);
        // A key equal to "none" is rejected before any lookup or creation, via the enqueue-error
        // callback.
        if (StringHelper.equal(key, "none")) {
            mClient.downloadListener().onEnqueueErr(DownloadErrorCode.KEY_INVALID, null);
            return;
        }

        DownloadTaskV2 task = queryByKey(key);
        // With no task for this key, a new one is built from client and params and started,
        // skipping the executed check.
        if (task == null) {
            DownloadV2Module.taskSupplier().get(mClient, params).start(context);
            return;
        }
        if (task.isExecuted()) {
            mClient.downloadListener().onStartErr(DownloadErrorCode.EXECUTE_TASK_EXECUTED, task);
            return;
        }

        // An existing task restarts with the new context, but the params passed in are not handed
        // to it.
        task.start(context);
    }

    @Override
    public void stop(String key, DownloadContext context) {
        DownloadTaskV2 task = queryByKey(key);
        if (task != null) {
            task.stop(context);
        } else {
            SimpleTracer.trace(DownloadTrace.DOWNLOAD_API, "stop", "task is null, key=" + key);
            mClient.downloadListener().onStopErr(DownloadErrorCode.STOP_TASK_NOT_FOUND, null);
        }
    }

    /**
     * 遍历所有任务，通过key查找
     * @param key key
     * @return task
     */
    private DownloadTaskV2 queryByKey(String key) {
        // Each comparison regenerates a key, and the first match wins, so a later task with the
        // same key is never returned.
        for (DownloadTaskV2 task : mClient.dispatcher().allTasks()) {
            if (StringHelper.equal(DownloadV2Module.keyGenerator().generateKeyFromParams(task.params()), key)) {
                return task;
            }
        }
        return null;
    }

    @Override
    public void resetAllDownload() {
    }
}
