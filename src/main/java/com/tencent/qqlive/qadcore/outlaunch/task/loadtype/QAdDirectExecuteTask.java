/*
 * Runs a task synchronously on the calling thread and skips it when either the input or the
 * consumer is null; the Function variant returns the function's result, or null when skipped.
 */
package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.outlaunch.task.Consumer;
import com.tencent.qqlive.qadcore.outlaunch.task.Function;

class QAdDirectExecuteTask implements IQAdTask {
    public static final String TAG = "[QAdTask]QAdDirectExecuteTask";

    @Override
    public <T> void execute(T input, @NonNull Consumer<T> consumer) {
        if (input != null && consumer != null) {
            consumer.invoke(input);
        }
    }

    @Override
    public <T, R> R execute(T input, @NonNull Function<T, R> consumer) {
        if (input != null && consumer != null) {
            return consumer.invoke(input);
        }
        return null;
    }
}
