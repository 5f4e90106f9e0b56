/*
 * Reports a thread-suspend result code twice: as an event through the shared event reporter and as
 * a value distribution under "suspend_init_code".
 */
package com.tencent.rmonitor.base.thread.suspend;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.rmonitor.base.constants.RAFTMeasureInfo;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

public class ThreadSuspendReporter {
    public static final String EVENTCODE = "ThreadSuspendEvent";
    public static void report(int code) {
        reportInternal(EVENTCODE, String.valueOf(code));

        //上报数值分布
        RAFTMeasure.reportDistribution(BaseInfo.app, RAFTMeasureInfo.Companion.getRAFT_COM_INFO(), "suspend_init_code", code, 100);
    }

    /**
     * Wraps the values as event parameters and hands the event to the reporter's asynchronous
     * queue.
     */
    private static void reportInternal(String eventCode, String... event) {
        AttaEvent atEvent = new AttaEvent(eventCode);
        atEvent.setParams(event);
        AttaEventReporter.Companion.getInstance().reportAsync(atEvent, true);
    }
}
