/*
 * Collects the plain and smart handler-thread counters into one new map. Each value is a separate
 * atomic read, so keys read while threads update them may not match each other exactly.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.impl.HandlerThreadWatcher;
import com.tencent.qqlive.modules.vb.threadservice.impl.SmartHandlerThreadWatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * The handler-thread counters of this process, as one map for reporting.
 */
public class VBHandlerThreadWatcher {

    /**
     * Keys starting ht_ come from HandlerThreadWatcher and keys starting sht_ from
     * SmartHandlerThreadWatcher. Values are boxed Longs.
     */
    public static Map<String, Object> getHandlerThreadInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("ht_object_count", HandlerThreadWatcher.OBJECT_COUNT.get());
        map.put("ht_thread_count", HandlerThreadWatcher.THREAD_COUNT.get());
        map.put("ht_start_total_ms", HandlerThreadWatcher.START_TOTAL_DURATION_MS.get());
        map.put("ht_run_total_ms", HandlerThreadWatcher.RUN_TOTAL_DURATION_MS.get());
        map.put("ht_msg_count", HandlerThreadWatcher.MSG_COUNT.get());
        map.put("ht_msg_total_ms", HandlerThreadWatcher.MSG_TOTAL_DURATION_MS.get());
        map.put("sht_object_count", SmartHandlerThreadWatcher.OBJECT_COUNT.get());
        map.put("sht_constructor_total_ms", SmartHandlerThreadWatcher.CONSTRUCTOR_TOTAL_DURATION_MS.get());
        // This count rises on each thread start and falls on each finish. sht_run_count only
        // grows.
        map.put("sht_running_count", SmartHandlerThreadWatcher.RUNNING_COUNT.get());
        map.put("sht_run_count", SmartHandlerThreadWatcher.RUN_COUNT.get());
        map.put("sht_msg_count", SmartHandlerThreadWatcher.MSG_COUNT.get());
        // Divide this by sht_msg_count for the average delay: 500 ms over 50 messages gives 10 ms.
        map.put("sht_msg_total_delay_ms", SmartHandlerThreadWatcher.MSG_TOTAL_DELAY_MS.get());
        map.put("sht_msg_total_ms", SmartHandlerThreadWatcher.MSG_TOTAL_DURATION_MS.get());
        return map;
    }
}
