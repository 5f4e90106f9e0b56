/*
 * Forwards each TaskEngineSetup call to an AppLaunchInitTaskEngine. addTask registers the groups
 * in a fixed order and includes the authorized group only when PrivacyVersionHelper reports
 * authorization. Creating the singleton first runs six priority tasks directly through execute(),
 * and only then builds the engine.
 */
package com.tencent.submarine.init.manager;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.init.api.TaskEngineSetup;
import com.tencent.submarine.init.task.all.HighPriorityTask;
import com.tencent.submarine.init.task.all.LoggerInitTask;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.SimpleTracerInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.main.PMonitorTask;

/**
 * 启动任务管理核心逻辑，用来为APP添加初始化任务，处理和分发不同场景的回调
 */
class TaskEngineInitProxy implements TaskEngineSetup {

    /**
     * Set once in the constructor; every group method here delegates to it.
     */
    private final TaskEngineSetup taskEngineSetup;

    private static final Singleton<TaskEngineInitProxy> INSTANCE = new Singleton<TaskEngineInitProxy>() {
        @Override
        public TaskEngineInitProxy create(Object... params) {
            return new TaskEngineInitProxy();
        }
    };

    /**
     * The priority tasks run before the engine field is assigned. They are executed directly,
     * never handed to LaunchManager.
     */
    private TaskEngineInitProxy() {
        executePriorityTask();
        this.taskEngineSetup = new AppLaunchInitTaskEngine();
    }

    /**
     * Called in the listed order, starting with HighPriorityTask and ending with PMonitorTask.
     */
    private void executePriorityTask() {
        new HighPriorityTask().execute();
        new LoggerInitTask().execute();
        new MMKVInitTask().execute();
        new ThreadInitTask().execute();
        new SimpleTracerInitTask().execute();
        new PMonitorTask().execute();
    }


    public static TaskEngineInitProxy getInstance() {
        return INSTANCE.get();
    }


    @Override
    public void addCreatedTask() {
        this.taskEngineSetup.addCreatedTask();
    }

    /**
     * The authorized group goes between the attach-base and create groups. Without authorization
     * it is skipped here, and onUserAuthorized registers it later.
     */
    public void addTask() {
        addAttachBaseTask();
        if (PrivacyVersionHelper.isAuthorized()) {
            addNeedUserAuthorizedTask();
        }
        addCreateTask();
        addCreatedTask();
        addFirstActivityCreateTask();
        addIdleTask();
    }

    @Override
    public void addAttachBaseTask() {
        this.taskEngineSetup.addAttachBaseTask();
    }

    @Override
    public void addNeedUserAuthorizedTask() {
        this.taskEngineSetup.addNeedUserAuthorizedTask();
    }

    @Override
    public void addCreateTask() {
        this.taskEngineSetup.addCreateTask();
    }

    @Override
    public void addFirstActivityCreateTask() {
        this.taskEngineSetup.addFirstActivityCreateTask();
    }

    @Override
    public void addIdleTask() {
        this.taskEngineSetup.addIdleTask();
    }

    @Override
    public void onUserAuthorized() {
        this.taskEngineSetup.onUserAuthorized();
    }

}
