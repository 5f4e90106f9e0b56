package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * Starts the log module before IVBLogService is first taken from RAFT: the hooks (report, log
 * check, IO executor) are handed to the module, then VBLog is set up once with the given settings.
 */
public class VBLogServiceInitTask {

    public static void init(String logDir, String filePrefix, boolean isDebug,
                            IVBLogReport report, IVBLogCheckConfig checkConfig,
                            boolean isAsyncWrite, boolean isAsyncInit, boolean isOpenLogCheck,
                            IVBLogThreadExecutor threadExecutor) {
        Report.setReport(report);
        Checker.init(checkConfig);
        LogThreadExecutor.setThreadExecutor(threadExecutor);
        LogInitializer.init(new VBLogConfig()
                .setApplication((Application) RAApplicationContext.getInstance().getContext())
                .setFolderPath(logDir)
                .setLogFilePrefix(filePrefix)
                .setDebug(isDebug)
                .setAsyncWrite(isAsyncWrite)
                .setAsyncInit(isAsyncInit)
                .setOpenLogCheck(isOpenLogCheck));
    }
}
