/*
 * Template for a select task. execute() logs, calls the beforeExecute() hook, then runs the
 * abstract executing() and times it with the monotonic elapsedRealtime clock. It logs the result
 * and the cost in ms, and passes the result to afterExecute() before returning it.
 */
package com.tencent.qqlive.qadsplash.task;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;

public abstract class BaseQAdSelectTask<T, M> implements IQAdSelectTask<T> {

    private static final String BASE_TAG = "BaseQAdSelectTask", COMMON_TAG = "QAdSelectTask_";
    public final String TAG;

    @NonNull
    public final M mModel; //当前执行的 model

    public BaseQAdSelectTask(String tag, @NonNull M model) {
        TAG = generateTag(tag);
        mModel = model;
    }

    /**
     * Always adds the "QAdSelectTask_" prefix: an empty or null tag becomes
     * "QAdSelectTask_BaseQAdSelectTask", and "Foo" becomes "QAdSelectTask_Foo".
     */
    private String generateTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return COMMON_TAG + BASE_TAG;
        } else {
            return COMMON_TAG + tag;
        }
    }

    public void beforeExecute() {
    }

    @NonNull
    public abstract QAdSelectResult<T> executing();

    public void afterExecute(@NonNull QAdSelectResult<T> result) {
    }

    @NonNull
    @Override
    public QAdSelectResult<T> execute() {
        QAdLog.i(TAG, "beforeExecute");
        beforeExecute();
        final long startTime = SystemClock.elapsedRealtime();
        QAdSelectResult<T> result = executing();
        QAdLog.i(TAG, "afterExecute, result:" + result + ", costTime:" + (SystemClock.elapsedRealtime() - startTime));
        afterExecute(result);
        return result;
    }
}
