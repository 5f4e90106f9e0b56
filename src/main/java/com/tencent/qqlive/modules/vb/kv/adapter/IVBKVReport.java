package com.tencent.qqlive.modules.vb.kv.adapter;

import java.util.Map;

/**
 * Event reporting of the KV module: report sends every event, samplingReport the sampled ones.
 */
public interface IVBKVReport {
    void report(String eventName, Map<String, Object> params);

    void samplingReport(String eventName, Map<String, Object> params);
}
