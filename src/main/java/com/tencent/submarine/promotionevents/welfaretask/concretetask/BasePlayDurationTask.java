/*
 * Reports newly played video and ad time for one encourage task on a timer, and stops the task
 * once the server marks it complete or rewarded. On each tick doPeriodJob reads running totals
 * from PlayTimeCalculator and subtracts the totals last confirmed by the server. It packs the
 * differences into an encrypted payload and passes it to the subclass's syncServer. Only that
 * call's success callback advances the saved totals, so after a failed send the same time is
 * reported again on a later tick. updateTask swaps in a finished task and tells the weakly held
 * listener.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskRequest;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.PlayTimeCalculator;
import com.tencent.submarine.promotionevents.welfaretask.TimingTask;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePlayDurationTask extends TimingTask {
    private static final String TAG = "BasePlayDurationTask";
    private final String desc;
    /**
     * Held weakly so the task does not keep its listener alive; get() can return null once the
     * listener is collected, which updateTask checks.
     */
    public WeakReference<WelfareTask.TaskListener> taskListener;
    @NonNull
    public final IVBPBService pbService;
    @NonNull
    public final VBPBRequestConfig pbConfig = new VBPBRequestConfig();
    /**
     * The setters are not synchronized and are called from the request's success callback, so
     * volatile makes those writes visible to the next doPeriodJob.
     */
    private volatile long prePlayVideoTime = 0L;
    private volatile long prePlayAdTime = 0L;
    /**
     * Replaced by updateTask when the server reports completion; getTaskInfo and needStartTask
     * read it under the same lock.
     */
    public volatile EncourageTask task;

    public BasePlayDurationTask(@NonNull EncourageTask task, long initialDelay, long period, long totalDuration) {
        super(initialDelay, period, totalDuration);
        this.task = task;
        QQLiveLog.i(TAG, "new PlayDurationTask initDuration=" + initialDelay + ",periodMs=" + period
                + ",totalDuration=" + totalDuration);
        pbService = VBPBServiceWrapper.getInstance();
        // initParseMap uses pbService, so it must come after the assignment above.
        initParseMap();
        desc = task.task_description;
    }

    @Override
    public synchronized void doPeriodJob() {
        // When logged out the tick returns without touching the saved totals, so play time keeps
        // accumulating and is reported after login.
        if (!LoginServer.get().isLogin()) {
            QQLiveLog.i(TAG, "doPeriodJob return because not login");
            return;
        }
        long totalVideoTime = PlayTimeCalculator.getInstance().getPlayVideoTime();
        long totalAdTime = PlayTimeCalculator.getInstance().getPlayAdTime();
        // Example: the calculator total is 90000 and the last acknowledged total is 60000, so
        // 30000 is reported this tick.
        long deltaVideoTime = totalVideoTime - getPrePlayVideoTime();
        long deltaAdTime = totalAdTime - getPrePlayAdTime();
        QQLiveLog.i(TAG, "report video = " + deltaVideoTime + ", ad=" + deltaAdTime);
        // No request is sent when neither total has moved since the last acknowledged report.
        if (deltaVideoTime == 0 && deltaAdTime == 0) {
            return;
        }

        // Each delta is clamped to Integer.MAX_VALUE before the int cast so it cannot wrap to a
        // negative value; 3,000,000,000 becomes 2,147,483,647. The saved totals still advance to
        // the full long values.
        String encryptedData = EncryptedDataGenerator.getEncryptedData(
                PlayTimeCalculator.getInstance().getLid(),
                PlayTimeCalculator.getInstance().getCid(),
                PlayTimeCalculator.getInstance().getVid(),
                (int) Math.min(Integer.MAX_VALUE, deltaVideoTime),
                (int) Math.min(Integer.MAX_VALUE, deltaAdTime)
        );

        // The callback stores the totals read at the start of this tick rather than reading them
        // again, so time played while the request is in flight is counted on the next tick.
        syncServer(task, encryptedData, () -> {
            setPrePlayVideoTime(totalVideoTime);
            setPrePlayAdTime(totalAdTime);
        });
    }

    public abstract void syncServer(EncourageTask task, String encryptedData, @NonNull Runnable doWhenSuccess);

    public long getPrePlayAdTime() {
        return prePlayAdTime;
    }

    public long getPrePlayVideoTime() {
        return prePlayVideoTime;
    }

    @NonNull
    public abstract String getTips();

    public abstract int getGoldAmount();

    public String getTaskDescription() {
        return desc;
    }

    @NonNull
    @Override
    public synchronized EncourageTask getTaskInfo() {
        return task;
    }

    /**
     * Registers the response adapter for the request class with the PB service so that replies to
     * PlayVideoDurationEncourageTaskRequest can be decoded.
     */
    public void initParseMap() {
        Map map = new HashMap<>();
        map.put(PlayVideoDurationEncourageTaskRequest.class, PlayVideoDurationEncourageTaskResponse.ADAPTER);
        pbService.init(map);
    }

    @Override
    public synchronized boolean needStartTask() {
        return EncourageTaskUtils.isTaskNeedExecute(task);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    public void setPrePlayAdTime(long prePlayAdTime) {
        this.prePlayAdTime = prePlayAdTime;
    }

    public void setPrePlayVideoTime(long prePlayVideoTime) {
        this.prePlayVideoTime = prePlayVideoTime;
    }

    public void setTaskListener(@NonNull WelfareTask.TaskListener listener) {
        taskListener = new WeakReference<>(listener);
    }

    /**
     * A null update is ignored. An update that is not complete or rewarded is also ignored, and
     * the current task object is kept.
     */
    public synchronized void updateTask(@Nullable EncourageTask updatedTask) {
        if (updatedTask == null) {
            QQLiveLog.i(TAG, "updateTask = null");
            return;
        }

        if (EncourageTaskUtils.isTaskCompleteOrReward(updatedTask)) {
            QQLiveLog.i(TAG, "update task to complete");
            // The timer is abandoned before the task is replaced and the listener is notified, so
            // no further reports follow completion.
            abandonTask();
            this.task = updatedTask;
            if (taskListener != null) {
                WelfareTask.TaskListener listener = taskListener.get();
                if (listener != null) {
                    QQLiveLog.i(TAG, "update task to complete notify");
                    listener.onTaskFinish(this);
                }
            }
        }
    }
}
