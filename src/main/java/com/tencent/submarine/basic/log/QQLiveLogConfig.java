/*
 * Performs the one-time logging setup: it initialises the VB log service with the "SubmarineLog"
 * file prefix and the console and file switches, then fetches that service from RAFT, wraps it in
 * a LogServiceProxy and hands it to QQLiveLog.
 */
package com.tencent.submarine.basic.log;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogServiceInitTask;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.log.wrapper.LogServiceProxy;

public class QQLiveLogConfig {

    public static final String LOG_FILE_PRE_FIX = "SubmarineLog";
    private static boolean initialized = false;

    private QQLiveLogConfig() {

    }

    public static void initLog(boolean isDebug, boolean enableFile, boolean enableConsoleLog) {
        if (initialized) {
            return;
        }
        VBLogServiceInitTask.init(null,
                LOG_FILE_PRE_FIX,
                isDebug,
                null,
                null,
                enableConsoleLog,
                enableFile,
                false, null);
        IVBLogService logService = RAFT.get(IVBLogService.class);
        if (logService != null) {
            QQLiveLog.init(new LogServiceProxy(logService), isDebug);
        }
        // This is set even when RAFT returns no service, so later calls return early and QQLiveLog
        // keeps its no-op logger.
        initialized = true;
    }
}
