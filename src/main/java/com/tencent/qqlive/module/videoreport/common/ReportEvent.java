/*
 * Pairs an event id with its final parameter map. dispatch in ReportCore hands one to each
 * reporter, and all of them share the same map.
 */
package com.tencent.qqlive.module.videoreport.common;

import java.util.Map;

/**
 * 一次上报的事件：事件 id 与最终参数.
 */
public class ReportEvent {
    public final String eventId;
    public final Map<String, Object> params;

    public ReportEvent(String eventId, Map<String, Object> params) {
        this.eventId = eventId;
        this.params = params;
    }
}
