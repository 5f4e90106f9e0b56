/*
 * Callback contract that receives each push event id with its string parameters.
 */
package com.tencent.qqlive.module.push;

import java.util.HashMap;

/**
 * 事件上报监听器
 */
public interface EventReporter {
    void report(String eventId, HashMap<String, String> params);
}
