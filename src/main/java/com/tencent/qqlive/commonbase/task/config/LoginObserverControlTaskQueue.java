/*
 * Keeps the task queue in step with the logged-in user: on a switch it saves and removes the
 * previous user's tasks, then reloads the tasks stored under the new user's key.
 */
package com.tencent.qqlive.commonbase.task.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.taskqueuev2.TaskQueueV2;

public class LoginObserverControlTaskQueue implements ILoginObserver {

    private String mUserId = null;

    @Override
    public void login(@NonNull String userId) {

        // Empty ids are ignored, so no key is built from them.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (!TextUtils.isEmpty(mUserId) && !mUserId.equals(userId)) {
            // 切换账号时保存并移除旧账号的任务
            TaskQueueV2.deleteAndSaveTaskAll("LoginInterceptor_" + mUserId);
        }

        mUserId = userId;

        // 加载当前账号的任务
        TaskQueueV2.reloadTaskAll("LoginInterceptor_" + mUserId);
    }

    @Override
    public void logout() {
        TaskQueueV2.deleteAndSaveTaskAll("LoginInterceptor_" + mUserId);
        mUserId = null;
    }
}
