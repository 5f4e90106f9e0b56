package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Tracing hook taking an event name and a variable number of parameter strings.
 */
public interface EventTracker {
    /**
     * 上报打点
     * @param key 事件名字
     * @param keyvalues 事件参数
     */
    void trace(String key, String... keyvalues);
}
