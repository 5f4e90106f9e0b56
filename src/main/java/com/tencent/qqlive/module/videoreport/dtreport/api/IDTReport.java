/*
 * Sink contract: each event arrives with String-only params and a realtime flag, and the second
 * overload adds an appKey.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import java.util.Map;

/**
 * 事件的最终出口：DT 上报把每个事件交给它发送.
 */
public interface IDTReport {
    boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime);

    boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime, String appKey);
}
