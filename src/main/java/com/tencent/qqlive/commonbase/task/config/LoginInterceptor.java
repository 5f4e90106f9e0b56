/*
 * Interceptor that binds a task to one user id, listening on the LoginObservable singleton from
 * attach to release. While the login is invalid, it stops the task before it runs and marks it
 * failed after it runs. The id is saved and restored with the task.
 */
package com.tencent.qqlive.commonbase.task.config;

import androidx.annotation.NonNull;

import com.tencent.qqlive.taskqueuev2.TaskQueue;
import com.tencent.qqlive.taskqueuev2.entity.Task;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInterceptor extends AbstractSimpleInterceptor implements ILoginObserver {

    /**
     * A logout or a login by another user turns it off; a login by the task's own user turns it on
     * again.
     */
    private boolean isValid = true;
    private String userId = null;

    private final LoginObservable loginObservable = LoginObservable.getInstance();

    public LoginInterceptor() {
    }

    // 指定用户的构造函数
    public LoginInterceptor(String userId) {
        this.userId = userId;
    }

    @Override
    public void attachTask(Task task) {
        super.attachTask(task);
        loginObservable.register(this);
    }

    @Override
    public synchronized boolean isValid(TaskQueue taskQueue) {
        if (!isValid) {
            task.setErrState(5, "The login state error!");
            task.updateState(3);
            return false;
        }
        return true;
    }

    @Override
    public synchronized boolean handleResult(TaskQueue taskQueue) {
        // 登录态失效且任务尚未结束时标记错误
        if (!isValid && task.getTaskState() != 3 &&
                task.getTaskState() != 8 &&
                task.getTaskState() != 7) {
            task.setErrState(5, "Invalid login state.");
            // This path moves the task to state 7, one of the states the condition above excludes,
            // so a later call leaves it alone.
            task.updateState(7);
        }
        return true;
    }

    @Override
    public synchronized void logout() {
        // 不清除UserId
        isValid = false;
    }

    @Override
    public synchronized void login(@NonNull String userId) {
        // 登录校验，不允许多个账号切换时候绑定一个任务
        if (this.userId != null && !userId.equals(this.userId)) {
            isValid = false;
            return;
        }

        this.userId = userId;
        isValid = true;
        if (task != null) {
            // The restore key matches the one LoginObserverControlTaskQueue uses to save and
            // reload a user's tasks.
            task.setRestoreKey("LoginInterceptor_" + userId);
        }
    }

    @Override
    public void release() {
        super.release();
        loginObservable.unregister(this);
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            json.put("userId", userId);
        } catch (JSONException e) {
            // ignore
        }
    }

    @Override
    public void restore(JSONObject json) {
        super.restore(json);
        try {
            // With org.json, putting a null userId removes the key, so getString throws here and
            // userId stays null.
            userId = json.getString("userId");
        } catch (JSONException e) {
            // ignore
        }
    }

}
