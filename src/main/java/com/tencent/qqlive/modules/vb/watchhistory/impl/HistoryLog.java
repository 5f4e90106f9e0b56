/*
 * Sends info and error logs to the framework's log service, fetched once under a class lock and
 * cached in a volatile field.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class HistoryLog {

    private static volatile IVBLogService sService = null;

    private static IVBLogService getService() {
        if (sService == null) {
            synchronized (HistoryLog.class) {
                if (sService == null) {
                    sService = RAApplicationContext.getInstance().getService(IVBLogService.class);
                }
            }
        }
        return sService;
    }

    public static void i(String tag, String msg) {
        getService().i(tag, msg);
    }

    /**
     * The two e overloads share the cached service; one takes a message and the other a Throwable.
     */
    public static void e(String tag, String error) {
        getService().e(tag, error);
    }

    public static void e(String tag, Throwable throwable) {
        getService().e(tag, throwable);
    }
}
