/*
 * A service interface through which the monitor reads its enable switch, sample size and debug
 * flag, and sends report events. It is declared as a singleton service and resolved through RAFT.
 */
package com.tencent.submarine.pagemonitor;

import com.tencent.raft.raftannotation.RService;
import com.tencent.submarine.basic.kvimpl.config.KVBool;

import java.util.Map;

/**
 * 渲染耗时埋点适配器
 */
@RService(scope = "Singleton", process = "")
public interface RenderReportBridge {
    KVBool KV_DEBUG_ENABLE_RENDER_REPORT = new KVBool("kv_debug_enable_render_report", false);

    boolean reportEnable();

    void reportEvent(String event, Map<String, Object> reportInfo);

    /**
     * 采样率 [0, 100]
     */
    int getReportSampleSize();

    boolean debugMode();
}
