/*
 * Schedules work identified by an int, reporting success or failure through TaskCallback.
 */
package com.tencent.videolite.android.business.service;

public interface TaskScheduler {

    void schedule(int what, TaskCallback callback);

    public static interface TaskCallback {
        void onSuccess();
        void onFailed();
    }
}
