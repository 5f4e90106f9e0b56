package com.tencent.rmonitor.base.plugin.listener;

import com.tencent.rmonitor.base.meta.LooperMeta;

public interface ILooperListener extends IBaseListener {

    /**
     * Called with a looper lag before it is reported.
     */
    void onBeforeReport(LooperMeta meta);
}
