/*
 * Declares the registration hooks for each launch stage's tasks, including user-authorization
 * handling.
 */
package com.tencent.submarine.init.api;

/**
 * 启动各阶段任务的注册入口
 */
public interface TaskEngineSetup {

    void addNeedUserAuthorizedTask();

    void onUserAuthorized();

    void addCreateTask();

    void addFirstActivityCreateTask();

    void addCreatedTask();

    void addAttachBaseTask();

    void addIdleTask();

}
