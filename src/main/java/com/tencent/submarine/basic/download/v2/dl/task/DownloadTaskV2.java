/*
 * Base for a download task that the client's dispatcher schedules and an executor thread runs.
 * start marks the task executed and enqueues it. The dispatcher later calls executeOn, and run
 * then checks the URL, marks the task running and calls doTask. pause, stop and release call the
 * subclass hooks, reset executed and move the task to the stopping deque, and every step is
 * reported to the client's listener.
 */
package com.tencent.submarine.basic.download.v2.dl.task;

import android.text.TextUtils;

import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.concurrent.ExecutorService;

/**
 * 下载任务抽象类
 */

public abstract class DownloadTaskV2 implements Runnable {


    public final DownloadClient mClient;
    public final DownloadParams mParams;
    /**
     * Taken from the client once, at construction.
     */
    public final DownloadListener mDownloadListener;

    // 任务是否被停止
    private volatile boolean stopped;
    // 是否一被执行过
    private boolean executed;
    // 下载任务需要记录的下载信息
    public DownloadContext mDownloadContext;

    public DownloadTaskV2(DownloadClient client, DownloadParams params) {
        this.mClient = client;
        this.mParams = params;
        this.mDownloadListener = client.downloadListener();
    }

    public abstract void doTask();

    public abstract boolean stopTask();

    public abstract boolean pauseTask();

    public abstract boolean resumeTask();

    /**
     * An empty URL ends the task before onStart: the error is reported and finished frees its
     * running slot. A normal return from doTask calls nothing more here, so the slot stays taken
     * until finished, stop or released is called for this task.
     */
    private void execute() {
        if (TextUtils.isEmpty(mParams.downloadUrl())) {
            mDownloadListener.onError(DownloadErrorCode.TASK_PARAM_URL_ERR, this, null);
            mClient.dispatcher().finished(this);
            return;
        }

        this.stopped = false;
        DownloadTaskV2.this.mDownloadListener.onStart(DownloadTaskV2.this);
        // An exception from the dispatcher call or from doTask is reported as
        // EXECUTE_TASK_EXCEPTION, and finished frees the slot.
        try {
            mClient.dispatcher().execute(this);
            this.doTask();
        } catch (Exception e) {
            mDownloadListener.onError(DownloadErrorCode.EXECUTE_TASK_EXCEPTION, this, e);
            mClient.dispatcher().finished(this);
        }
    }

    /**
     * 执行下载任务
     */
    public void start(DownloadContext context) {
        // A second start without a pause or stop in between throws IllegalStateException, since
        // only those reset executed.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            this.executed = true;
        }

        this.mDownloadContext = context;
        mDownloadListener.onEnqueue(this);
        mClient.dispatcher().enqueue(this);
    }


    /**
     * 暂停任务
     */
    public void pause() {
        this.pauseTask();
        // Needs a context already set by start or stop; the batch flag is kept while action and
        // state become pause-by-user.
        this.mDownloadContext = new DownloadContext(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_BY_USER, mDownloadContext.isBatch);
        mDownloadListener.onStop(this);
        executed = false;
        mClient.dispatcher().stop(this);
    }

    /**
     * 恢复任务
     */
    public void resume() {
        // Only the subclass hook and the listener are called; the dispatcher is not told, so the
        // task stays in whichever deque it was in.
        this.resumeTask();
        this.executed = true;
        mDownloadListener.onStart(this);
    }

    /**
     * 停止任务
     */
    public void stop(DownloadContext context) {
        this.mDownloadContext = context;
        // stopped records whether stopTask succeeded. A failed stop is reported as
        // RESUME_TASK_NOT_FOUND, yet the dispatcher still moves the task to stopping.
        this.stopped = stopTask();
        this.executed = false;
        if (this.stopped) {
            mDownloadListener.onStop(this);
        } else {
            mDownloadListener.onStopErr(DownloadErrorCode.RESUME_TASK_NOT_FOUND, this);
        }
        mClient.dispatcher().stop(this);
    }

    /**
     * 释放任务
     */
    public void release(DownloadContext context) {
        // stop first puts the task in the stopping deque, and released then removes it from every
        // deque.
        this.stop(context);
        mClient.dispatcher().released(this);
    }

    public DownloadContext context() {
        return mDownloadContext;
    }

    public boolean isStopped() {
        return stopped;
    }

    public DownloadParams params() {
        return mParams;
    }

    public synchronized boolean isExecuted() {
        return executed;
    }

    /**
     * 执行下载任务
     */
    public void executeOn(ExecutorService executorService) {
        if (Thread.holdsLock(mClient.dispatcher())) {
            SimpleTracer.throwOrTrace("Download_Dispatcher", "promoteAndExecute", "thread hold lock");
        }

        try {
            executorService.execute(this);
        } catch (Exception e) {
            mDownloadListener.onError(DownloadErrorCode.EXECUTE_TASK_EXECUTED, this, e);
            mClient.dispatcher().finished(this);
        }
    }

    @Override
    public void run() {
        this.execute();
    }

    @Override
    public int hashCode() {
        // Built from the same URL and MD5 that equals compares, so two task objects with matching
        // values share a hash and the dispatcher treats them as one task.
        return mParams.downloadUrl().hashCode() * 31 + mParams.fileMD5().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DownloadTaskV2)) {
            return false;
        }

        DownloadTaskV2 another = (DownloadTaskV2) obj;
        // Tasks are equal when their URL and MD5 match. The dispatcher's contains and remove
        // calls rely on this.
        return TextUtils.equals(mParams.downloadUrl(), another.mParams.downloadUrl())
                && TextUtils.equals(mParams.fileMD5(), another.mParams.fileMD5());
    }
}
