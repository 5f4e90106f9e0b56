/*
 * Init task that sets up QQLiveLog in every process at AttachBase on the main looper. It passes
 * debug mode from Config and whether launch config allows the logger to start asynchronously.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLogConfig;
import com.tencent.submarine.init.config.LaunchTaskConfig;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

/**
 * 日志模块的初始化任务
 */

public class LoggerInitTask extends InitTask {

    public LoggerInitTask() {
        super(
            LoadType.AttachBase,
            ThreadStrategy.MainLooper,
            ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        boolean allowAsyncInit = LaunchTaskConfig.getInstance().allowLoggerAsyncInit();
        QQLiveLogConfig.initLog(Config.isDebug(), allowAsyncInit, true);
        // Only when async init is allowed does the launch record in LaunchMonitor get the
        // allow_logger_async tag, which marks the runs that used it.
        if (allowAsyncInit) {
            LaunchMonitor.getInstance().addTag("allow_logger_async");
        }
        return true;
    }

}
