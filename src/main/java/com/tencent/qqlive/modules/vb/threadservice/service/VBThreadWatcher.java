package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.impl.PoolWatcher;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManager;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of this process's shared thread pool, as one map for reporting. Empty while the
 * thread manager is not created or its pool keeps no statistics.
 */
public class VBThreadWatcher {

    public static Map<String, Object> getPoolInfo() {
        Map<String, Object> map = new HashMap<>();
        VBThreadManager manager = VBThreadManagerFactory.getManager();
        PoolWatcher watcher = manager != null ? manager.getPoolWatcher() : null;
        if (watcher == null) {
            return map;
        }
        map.put("pool_thread_count", watcher.getCurrentThreadCount());
        map.put("pool_peak_thread_count", watcher.getPeakThreadCount());
        map.put("pool_avg_run_ms", watcher.getAvgRunTimeMs());
        map.put("pool_avg_run_us", watcher.getAvgRunTimeUs());
        map.put("pool_peak_run_ms", watcher.getPeakRunTimeMs());
        map.put("pool_avg_wait_ms", watcher.getAvgWaitTimeMs());
        map.put("pool_avg_wait_us", watcher.getAvgWaitTimeUs());
        map.put("pool_peak_wait_ms", watcher.getPeakWaitTimeMs());
        return map;
    }
}
