/*
 * Reports a named event with string-to-string parameters.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.Map;

/**
 * 日志检查事件上报
 */
public interface IVBLogReport {
    void report(String eventName, Map<String, String> params);
}
