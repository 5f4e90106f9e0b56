/*
 * Implements LogPrinter on top of the IVBLogService obtained from RAApplicationContext: debug,
 * info and error map to d, i and e, and flush calls syncFlush with the timeout.
 */
package com.tencent.videolite.android.component.vblog;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.videolite.android.component.log.LogPrinter;

public class VBLogPrinter implements LogPrinter {
    /**
     * The service is looked up once per instance, at construction; every print returns 0 whatever
     * the service does.
     */
    private IVBLogService logService = com.tencent.raft.raftframework.RAApplicationContext.getInstance().getService(IVBLogService.class);

    @Override
    public int printDebug(String tag, String msg) {
        logService.d(tag, msg);
        return 0;
    }

    @Override
    public void flush(long timeout) {
        logService.syncFlush(timeout);
    }

    @Override
    public int printError(String tag, String msg) {
        logService.e(tag, msg);
        return 0;
    }

    @Override
    public int printInfo(String tag, String msg) {
        logService.i(tag, msg);
        return 0;
    }

}
