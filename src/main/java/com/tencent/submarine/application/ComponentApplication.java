/*
 * Runs component setup inside attachBaseContext in a fixed order. It starts the launch timer,
 * installs the instrumentation hook, initializes RAFT, and then hands this application to
 * LaunchInitManager, recording a launch-time mark after each stage. doEarliestWork only triggers
 * the hidden-API setup.
 */
package com.tencent.submarine.application;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.framework.nativehook.HookInstrumentationManager;
import com.tencent.submarine.init.manager.LaunchInitManager;
import com.tencent.submarine.manager.HiddenApiBypassManager;
import com.tencent.submarine.manager.LaunchTimeReportManager;

/**
 * 处理组件初始化
 */
public abstract class ComponentApplication extends BasicApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        LaunchTimeReportManager.onAppAttachBaseStart();

        HookInstrumentationManager.hook();
        // Runnable::run as the executor makes submitted work run directly on the calling thread
        // instead of on a pool. SLA reporting is switched off.
        RAFT.init(Config.getContext(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());
        LaunchTimeReportManager.onRaftInit();
        // 各个模块的核心代码放在这里，一些第三方库的初始化等等
        LaunchInitManager.getInstance().initLaunchManager(this);
        LaunchTimeReportManager.onLaunchInit();
    }

    @Override
    public void doEarliestWork(Application application) {
        HiddenApiBypassManager.initHiddenApiBypass();
    }
}
