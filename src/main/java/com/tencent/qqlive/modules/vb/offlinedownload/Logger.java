/*
 * Static logging facade that forwards tag and message calls to an IVBLogService looked up from the
 * RAFT application context. Until init finds that service, every logging method is a silent no-op,
 * so calls made early are dropped rather than failing.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class Logger {

    public static void d(String tag, String msg) {
        if (sLogService != null) {
            sLogService.d(tag, msg);
        }

    }

    /**
     * Passes an empty message so only the throwable carries content.
     */
    public static void e(String tag, Throwable throwable) {
        if (sLogService != null) {
            sLogService.e(tag, "", throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sLogService != null) {
            sLogService.e(tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogService != null) {
            sLogService.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLogService != null) {
            sLogService.i(tag, msg);
        }
    }

    /**
     * Init can be retried. The lookup is skipped while the application context is unset, and the
     * flag stays false if getService returns null, so a later call tries again.
     */
    public static void init() {
        if (!sIsInitialized && RAApplicationContext.getInstance().getContext() != null) {
            sLogService = RAApplicationContext.getInstance().getService(IVBLogService.class);
            sIsInitialized = sLogService != null;
        }
    }

    public static void v(String tag, String msg) {
        if (sLogService != null) {
            sLogService.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sLogService != null) {
            sLogService.w(tag, msg);
        }
    }

    /**
     * Set only once a non-null service is found; after that, init never repeats the lookup.
     */
    private static boolean sIsInitialized;

    private static IVBLogService sLogService;
}
