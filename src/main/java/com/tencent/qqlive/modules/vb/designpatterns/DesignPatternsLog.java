/*
 * Routes the module's debug, info and error logs to an IVBLogService fetched from
 * RAApplicationContext. getService looks the service up lazily with double-checked locking and
 * caches it in a static field. Each public method fetches the service first and silently drops the
 * message while it is null.
 */
package com.tencent.qqlive.modules.vb.designpatterns;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class DesignPatternsLog {
    /**
     * Volatile so a thread that skips the lock still sees the fully published service.
     */
    private static volatile IVBLogService sService;

    public static void d(String tag, String msg) {
        IVBLogService service = getService();
        if (service == null) {
            return;
        }
        service.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        IVBLogService service = getService();
        if (service == null) {
            return;
        }
        service.e(tag, msg);
    }

    private static IVBLogService getService() {
        // If the lookup throws NullPointerException, sService stays null and the next log call
        // retries the lookup.
        try {
            if (sService == null) {
                synchronized (DesignPatternsLog.class) {
                    if (sService == null) {
                        sService =
                                RAApplicationContext.getInstance().getService(IVBLogService.class);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return sService;
    }

    public static void i(String tag, String msg) {
        IVBLogService service = getService();
        if (service == null) {
            return;
        }
        service.i(tag, msg);
    }

    public static void e(String tag, Throwable e) {
        IVBLogService service = getService();
        if (service == null) {
            return;
        }
        service.e(tag, e);
    }
}
