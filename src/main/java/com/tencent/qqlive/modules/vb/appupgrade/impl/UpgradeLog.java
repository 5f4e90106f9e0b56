/*
 * Sends info and error log lines to the log service fetched from RAFT, resolved once with
 * double-checked locking and kept in a volatile field. If RAFT gives null, each log call throws
 * NullPointerException.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAFT;

public class UpgradeLog {
    private static volatile IVBLogService sService;

    private static IVBLogService getService() {
        if (sService == null) {
            synchronized (UpgradeLog.class) {
                if (sService == null) {
                    sService = RAFT.get(IVBLogService.class);
                }
            }
        }

        return sService;
    }

    public static void i(String aTag, String aMsg) {
        getService().i(aTag, aMsg);
    }

    public static void e(String aTag, String aMsg) {
        getService().e(aTag, aMsg);
    }

}
