/*
 * Syncs three launch switches from remote tab toggles into LaunchTaskConfig at the idle-low stage
 * on a sub-thread. Each update method reads the local value from LaunchTaskConfig and the remote
 * one from TabManagerHelper under the same key. It logs both values and passes them to
 * updateConfig, which writes the remote value back only on a mismatch.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.init.config.LaunchTaskConfig;

/**
 * 启动配置任务更新task
 */
public class LaunchConfigTabUpdateTask extends InitTask {
    private static final String TAG = "LaunchConfigTabUpdateTask";

    public LaunchConfigTabUpdateTask() {
        super(LoadType.IdleLow, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    private void updateArkService() {
        boolean isAllowArkServiceLocal = LaunchTaskConfig.getInstance().allowArkService();
        // The same string is both the remote toggle name and the key written by setTaskConfig, so
        // the two must stay in step.
        boolean isAllowArkServiceRemote = TabManagerHelper.isToggleOn("toggle_launch_ark");
        QQLiveLog.i(TAG, String.format("isAllowArkServiceLocal:%s ," +
                "and isAllowArkServiceRemote:%s", isAllowArkServiceLocal, isAllowArkServiceRemote));
        updateConfig("toggle_launch_ark", isAllowArkServiceLocal, isAllowArkServiceRemote);
    }

    /**
     * Remote always wins: local true with remote false stores false under the key, while equal
     * values write nothing, so a settled config causes no writes.
     */
    private void updateConfig(String config, boolean local, boolean remote) {
        QQLiveLog.i(TAG, String.format("updateConfig %s, local is %s ,remote is %s", config, local, remote));
        if (local != remote) {
            QQLiveLog.i(TAG, "updateConfig:" + config);
            LaunchTaskConfig.getInstance().setTaskConfig(config, remote);
        }
    }

    private void updateLaunchSpeeder() {
        // The speeder switch reads its local value through allowLaunchSpeederLocal, while the
        // other two use their own getters.
        boolean isAllowLaunchSpeederLocal = LaunchTaskConfig.getInstance().allowLaunchSpeederLocal();
        boolean isAllowLaunchSpeederRemote = TabManagerHelper.isToggleOn("toggle_launch_speeder");

        QQLiveLog.i(TAG, String.format("isAllowLaunchSpeederLocal:%s ," +
                "and isAllowLaunchSpeederRemote:%s", isAllowLaunchSpeederLocal, isAllowLaunchSpeederRemote));
        updateConfig("toggle_launch_speeder", isAllowLaunchSpeederLocal, isAllowLaunchSpeederRemote);
    }

    private void updateLoggerAsync() {
        boolean isAllowLoggerAsync = LaunchTaskConfig.getInstance().allowLoggerAsyncInit();
        boolean isAllowLoggerAsyncRemote = TabManagerHelper.isToggleOn("toggle_launch_logger_async");

        QQLiveLog.i(TAG, String.format("isAllowLoggerAsync:%s ," +
                "and isAllowLoggerAsyncRemote:%s", isAllowLoggerAsync, isAllowLoggerAsyncRemote));
        updateConfig("toggle_launch_logger_async", isAllowLoggerAsync, isAllowLoggerAsyncRemote);
    }

    @Override
    public boolean execute() {
        // Speeder, logger-async and ark are synced independently; no result depends on another.
        updateLaunchSpeeder();
        updateLoggerAsync();
        updateArkService();
        return true;
    }

}
