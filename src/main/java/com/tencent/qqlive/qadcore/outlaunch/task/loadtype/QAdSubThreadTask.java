/*
 * Hands each task with a non-null input and consumer to QAdThreadManager.execTask and returns at
 * once. The input and consumer are captured in the posted lambda.
 */
package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.outlaunch.task.Consumer;
import com.tencent.qqlive.qadcore.outlaunch.task.Function;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

/**
 * 此执行任务类只负责将任务投递到子线程去执行；
 */
class QAdSubThreadTask implements IQAdTask {

    @Override
    public <T> void execute(T input, @NonNull Consumer<T> consumer) {
        if (input != null && consumer != null) {
            QAdThreadManager.INSTANCE.execTask(() -> consumer.invoke(input));
        }
    }

    /**
     * The function runs on another thread after this method returns, so its result is lost and the
     * caller always gets null.
     */
    @Override
    public <T, R> R execute(T input, @NonNull Function<T, R> consumer) {
        if (input != null && consumer != null) {
            QAdThreadManager.INSTANCE.execTask(() -> consumer.invoke(input));
        }
        return null;
    }
}
