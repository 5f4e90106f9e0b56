/*
 * Base for one download job moved through a TaskDispatcher. execute may run once: it reports
 * onStart and enqueues the task. The dispatcher later calls submit to hand the task to the
 * executor, and run checks the URL, marks the task running and calls the subclass's performTask.
 * resume asks tryResume, clears the executed flag so execute can run again, and parks the task in
 * the finished queue; restart also drops it from every queue. Equality by URL and MD5 lets the
 * dispatcher spot duplicates.
 */
package com.tencent.videolite.android.download.v2.dl.scheduler;

import android.text.TextUtils;

import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.ExecutorService;

/**
 * 描述：下载任务基类
 */
public abstract class DownloadTask implements Runnable {

    protected final DownloadCenter center; // 下载中心
    protected final TaskListener listener; // 任务生命周期关键点回调
    protected final DownloadParams request; // 输入
    protected DownloadActionRequest result; // 输出

    /**
     * Set from tryResume's result in resume and cleared once a run passes the URL check; volatile
     * so isActive reads it without locking.
     */
    private volatile boolean active; // 是否存活
    /**
     * Guarded by this task's monitor; it makes a second execute throw until resume clears it.
     */
    private boolean executed; // 是否已经提交

    public DownloadTask(DownloadCenter center, DownloadParams request) {

        this.center = center;
        this.request = request;
        this.listener = center.getListener();
    }

    public void execute(DownloadActionRequest actionRequest) {

        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }

        // Stored only after the executed check passes, so a rejected second call leaves the
        // earlier request in place.
        this.result = actionRequest;

        listener.onStart(this);

        center.getDispatcher().enqueue(this);
    }

    /**
     * Called by the dispatcher after it has released its lock. If the executor throws, the error
     * is reported and onFinished takes the task back out of the running queue, freeing its slot.
     */
    void submit(ExecutorService exceutor) {

        if (Thread.holdsLock(center.getDispatcher())) {
            TraceLog.illegalTrace("Download_Dispatcher", "promoteAndExecute", "thread hold lock");
        }

        try {
            exceutor.execute(this);

        } catch (Exception e) {
            listener.onException(DownloadErrorCode.EXECUTE_TASK_EXECUTED, this, e);
            center.getDispatcher().onFinished(this);
        }
    }

    private void doRun() {

        // An empty URL ends the task before markRunning: the error is reported and onFinished
        // releases the running slot that promotion gave it.
        if (TextUtils.isEmpty(request.downloadUrl())) {
            listener.onException(DownloadErrorCode.TASK_PARAM_URL_ERR, this, null);
            center.getDispatcher().onFinished(this);
            return;
        }

        active = false;

        listener.onSuccess(this);

        try {

            // Removes the task from every queue and re-adds it at the tail of the running queue,
            // where promotion had already placed it.
            center.getDispatcher().markRunning(this);

            performTask();

        } catch (Exception e) {

            // Any exception from markRunning or performTask is reported, and the task leaves the
            // running queue through onFinished.
            listener.onException(DownloadErrorCode.EXECUTE_TASK_EXCEPTION, this, e);

            center.getDispatcher().onFinished(this);
        }
    }

    @Override
    public void run() {
        doRun();
    }


    /**
     * Whether or not tryResume succeeds, the task ends in the finished queue through markFinished.
     * That call may promote a pending task or fire the idle callback.
     */
    public void resume(DownloadActionRequest actionRequest) {
        this.result = actionRequest;
        active = tryResume();
        synchronized (this) {
            executed = false;
        }
        if (active) {
            listener.onStop(this);
        } else {
            listener.onStopError(DownloadErrorCode.RESUME_TASK_NOT_FOUND, this);
        }
        center.getDispatcher().markFinished(this);
    }

    public void restart(DownloadActionRequest actionRequest) {

        resume(actionRequest);

        // resume has just put the task in the finished queue; this removes it from all three
        // queues.
        center.getDispatcher().remove(this);
    }

    protected abstract void performTask();

    protected abstract boolean tryResume();

    public boolean isActive() {
        return active;
    }

    public synchronized boolean isExecuted() {
        return executed;
    }

    public DownloadParams getRequest() {
        return request;
    }

    public DownloadActionRequest getResult() {
        return result;
    }

    /**
     * Uses the same two fields as equals, so tasks equal by URL and MD5 hash alike; both values
     * must be non-null for this call.
     */
    @Override
    public int hashCode() {
        int result = request.downloadUrl().hashCode();
        result = result * 31 + request.fileMD5().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DownloadTask)) {
            return false;
        }

        DownloadTask task = (DownloadTask) o;
        return TextUtils.equals(request.downloadUrl(), task.request.downloadUrl())
                && TextUtils.equals(request.fileMD5(), task.request.fileMD5());
    }
}
