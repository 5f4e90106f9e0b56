/*
 * Adapts IVBLogService to ILogProxy by forwarding each level call, and the flush timeout, to the
 * matching service method.
 */
package com.tencent.submarine.basic.log.wrapper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.log.IVBLogService;

public class LogServiceProxy implements ILogProxy {
    @NonNull
    private final IVBLogService logService;

    public LogServiceProxy(@NonNull IVBLogService logService) {
        this.logService = logService;
    }

    @Override
    public int loge(String tag, String msg) {
        this.logService.e(tag, msg);
        // The service call's outcome is not passed back; 0 is returned after every forward, and
        // each level method below does the same.
        return 0;
    }

    @Override
    public int logd(String tag, String msg) {
        this.logService.d(tag, msg);
        return 0;
    }

    @Override
    public int logi(String tag, String msg) {
        this.logService.i(tag, msg);
        return 0;
    }

    @Override
    public int logw(String tag, String msg) {
        this.logService.w(tag, msg);
        return 0;
    }

    @Override
    public void syncFlush(long timeOutMills) {
        this.logService.syncFlush(timeOutMills);
    }
}
