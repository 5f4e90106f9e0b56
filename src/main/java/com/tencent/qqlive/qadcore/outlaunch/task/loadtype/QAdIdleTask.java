/*
 * Defers each task to the calling thread's message queue as an idle handler, so it runs on that
 * thread once the queue next has no pending messages. Returning false from the handler removes it
 * after a single run.
 */
package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.outlaunch.task.Consumer;
import com.tencent.qqlive.qadcore.outlaunch.task.Function;
import com.tencent.qqlive.qadutils.QAdLog;

class QAdIdleTask implements IQAdTask {
    public static final String TAG = "[QAdTask]QAdIdleTask";
    @Override
    public <T> void execute(T input, @NonNull Consumer<T> consumer) {
        if (input != null && consumer != null) {
            Looper.myQueue().addIdleHandler(() -> {
                QAdLog.d(TAG, "execute in idle");
                consumer.invoke(input);
                return false;
            });
        }
    }

    /**
     * The function only runs later, when the queue goes idle, so its result is discarded and the
     * caller always receives null.
     */
    @Override
    public <T, R> R execute(T input, @NonNull Function<T, R> consumer) {
        if (input != null && consumer != null) {
            Looper.myQueue().addIdleHandler(() -> {
                QAdLog.d(TAG, "execute in idle");
                consumer.invoke(input);
                return false;
            });
        }
        return null;
    }
}
