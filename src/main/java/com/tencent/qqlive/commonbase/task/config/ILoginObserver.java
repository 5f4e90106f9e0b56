package com.tencent.qqlive.commonbase.task.config;

import androidx.annotation.NonNull;

/**
 * 任务队列登陆接口
 */
public interface ILoginObserver {

    /**
     * 任务队列登录
     */
    void login(@NonNull String userId);

    /**
     * 任务队列登出
     */
    void logout();
}
