/*
 * Wraps the LaunchManager singleton for the app. initLaunchManager sets the application, the
 * main-process flag and the task monitor, then registers all task groups through
 * TaskEngineInitProxy. Lifecycle reports are forwarded to LaunchManager. onHomeIdle starts the
 * manager once and schedules a printout of task costs.
 */
package com.tencent.submarine.init.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.init.monitor.TaskExecuteMonitorImpl;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

/**
 * 启动任务框架的管理类
 */
public class LaunchInitManager {


    private LaunchInitManager() {

    }

    private static final Singleton<LaunchInitManager> INSTANCE = new Singleton<LaunchInitManager>() {
        @Override
        public LaunchInitManager create(Object... params) {
            return new LaunchInitManager();
        }
    };

    public static LaunchInitManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Static and never cleared once set, so the home-idle start can happen at most once per
     * process.
     */
    private static boolean sIsHomeIdleExe = false;

    private void executeMonitor() {
        LaunchMonitor.getInstance().setStrictMode();
        // Prints each task's execution cost 10 × 1000 = 10000 ms after strict mode is turned on.
        HandlerUtils.postDelayed(() -> LaunchMonitor.getInstance().printTaskExecuteCostTime(), 10 * 1000);
    }

    public void initLaunchManager(@NonNull Application application) {
        LaunchManager.getInstance().init(application, ProcHelper.isMainProc());
        LaunchManager.getInstance().setApplication(application);
        LaunchManager.getInstance().taskExecuteMonitor = new TaskExecuteMonitorImpl();
        // The first call to getInstance builds the proxy, and its constructor runs the priority
        // tasks before any group is registered.
        TaskEngineInitProxy.getInstance().addTask();
    }

    public void reportAttachBase() {
        LaunchManager.getInstance().reportAttachBase();
    }

    public void reportAppCreate(boolean isMainProcess) {
        LaunchManager.getInstance().reportAppCreate(isMainProcess);
    }

    public void start() {
        LaunchManager.getInstance().start();
    }


    public void onHomeIdle() {
        // This unlocked check skips the lock on repeat calls. The second check inside the lock
        // lets only one caller set the flag, so start and executeMonitor run once, outside the
        // lock.
        if (sIsHomeIdleExe) return;
        synchronized (LaunchInitManager.class) {
            if (sIsHomeIdleExe) return;
            sIsHomeIdleExe = true;
        }
        start();
        executeMonitor();
    }

    public void onUserAuthorized() {
        TaskEngineInitProxy.getInstance().onUserAuthorized();
    }
}
