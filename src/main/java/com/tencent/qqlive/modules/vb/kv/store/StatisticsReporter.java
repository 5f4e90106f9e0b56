package com.tencent.qqlive.modules.vb.kv.store;

import java.util.Map;

/**
 * Receives broadcast timing events such as vbkv_broadcast_statistics.
 */
public interface StatisticsReporter {

    /**
     * 上报统计数据
     *
     * @param eventName 事件名
     * @param params    对应Map
     */
    void report(String eventName, Map<String, Object> params);
}
