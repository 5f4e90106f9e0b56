/*
 * Base for welfare tasks that cannot pause or resume: both methods are final and only log, while
 * abandonTask logs and may be overridden.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 立即执行的任务
 */
public abstract class ImmediateTask implements WelfareTask {
    private static final String TAG = "ImmediateTask";

    @Override
    public final void pauseTask() {
        QQLiveLog.e(TAG, "pauseTask");
    }

    @Override
    public final void resumeTask() {
        QQLiveLog.e(TAG, "resumeTask");
    }

    @Override
    public void abandonTask() {
        QQLiveLog.e(TAG, "abandonTask");
    }
}
