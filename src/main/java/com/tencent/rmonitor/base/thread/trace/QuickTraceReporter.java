/*
 * Queues QuickTrace telemetry onto the reporter thread: each public method posts a Runnable to one
 * shared Handler, so callers never block and reports run one at a time in posting order. Every
 * Runnable ends in reportInternal, which wraps an event code and string parameters in an AttaEvent
 * and sends it. The time report condenses a stack-info list into averages, and init failures are
 * also recorded through RAFTMeasure as a distribution value.
 */
package com.tencent.rmonitor.base.thread.trace;

import android.os.Handler;

import com.tencent.raft.measure.RAFTMeasure;
import com.tencent.rmonitor.base.constants.RAFTMeasureInfo;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.common.thread.ThreadManager;
import com.tencent.rmonitor.sla.AttaEvent;
import com.tencent.rmonitor.sla.AttaEventReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class QuickTraceReporter {
    public static final String ERROR_EVENT_CODE = "QuickTraceErrorEvent";
    public static final String ERROR_INFO_CREATE = "create_error";
    public static final String ERROR_INFO_GET_THREAD_ID = "thread_id_error";
    public static final String ERROR_INFO_INIT = "init_error";
    public static final String ERROR_INFO_PRETTY_METHOD = "pretty_method_error";
    public static final String START_EVENT_CODE = "QuickTraceStartEvent";
    public static final String TIME_EVENT_CODE = "QuickTraceTimeEvent";
    /**
     * Built when the class is first loaded, so the reporter looper is fetched once and shared by
     * every report method.
     */
    private static final Handler sHandler = new Handler(ThreadManager.getReporterThreadLooper());

    public static void reportTimeInfo(final ArrayList<ThreadStackInfo> stackInfoList, final long uploadInterval) {
        sHandler.post(new Runnable() {
            public void run() {
                ArrayList<ThreadStackInfo> arrayList = stackInfoList;
                if (arrayList != null) {
                    long suspendTime = 0;
                    long walkStackTime = 0;
                    long intervalTime = 0;
                    long preTime = 0;
                    int listSize = 0;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ThreadStackInfo threadStackInfo = (ThreadStackInfo) it.next();
                        // Entries whose suspend and walk costs are both zero are skipped: they add
                        // nothing to the sums or the count, and they do not break the chain of
                        // timestamp gaps.
                        if (threadStackInfo.mSuspendTimeCost > 0 || threadStackInfo.mWalkStackTimeCost > 0) {
                            suspendTime += threadStackInfo.mSuspendTimeCost;
                            walkStackTime += threadStackInfo.mWalkStackTimeCost;
                            if (listSize > 0) {
                                // Adds the gap from the previous counted entry to this one. For
                                // counted timestamps 300, 200 and 100, the gaps are 100 + 100 =
                                // 200, which is later divided by a listSize of 3 to give 66.
                                intervalTime += preTime - threadStackInfo.mTimeStamp;
                            }
                            preTime = threadStackInfo.mTimeStamp;
                            listSize++;
                        }
                    }
                    // With no counted entries, nothing is reported, so there is no division by
                    // zero. The averages use long division and truncate.
                    if (listSize > 0) {
                        // Parameter order is average suspend cost, average walk cost, counted
                        // entries, the caller's upload interval, then average gap.
                        QuickTraceReporter.reportInternal(QuickTraceReporter.TIME_EVENT_CODE, String.valueOf(suspendTime / ((long) listSize)), String.valueOf(walkStackTime / ((long) listSize)), String.valueOf(listSize), String.valueOf(uploadInterval), String.valueOf(intervalTime / ((long) listSize)));
                    }
                }
            }
        });
    }

    public static void reportInitError(final int errorCode) {
        sHandler.post(new Runnable() {
            public void run() {
                RAFTMeasure.reportDistribution(BaseInfo.app, RAFTMeasureInfo.Companion.getRAFT_COM_INFO(), "trace_init_code", errorCode, 100);
                QuickTraceReporter.reportInternal(QuickTraceReporter.ERROR_EVENT_CODE, QuickTraceReporter.ERROR_INFO_INIT, String.valueOf(errorCode));
            }
        });
    }

    public static void reportCreateError() {
        sHandler.post(new Runnable() {
            public void run() {
                QuickTraceReporter.reportInternal(QuickTraceReporter.ERROR_EVENT_CODE, QuickTraceReporter.ERROR_INFO_CREATE);
            }
        });
    }

    public static void reportStartEvent() {
        sHandler.post(new Runnable() {
            public void run() {
                // The timestamp is taken when the Runnable runs on the reporter thread, not when
                // reportStartEvent is called.
                QuickTraceReporter.reportInternal(QuickTraceReporter.START_EVENT_CODE, String.valueOf(System.currentTimeMillis()));
            }
        });
    }

    public static void reportPrettyMethodError(final String model) {
        sHandler.post(new Runnable() {
            public void run() {
                QuickTraceReporter.reportInternal(QuickTraceReporter.ERROR_EVENT_CODE, QuickTraceReporter.ERROR_INFO_PRETTY_METHOD, model);
            }
        });
    }

    public static void reportGetThreadIDError() {
        sHandler.post(new Runnable() {
            public void run() {
                QuickTraceReporter.reportInternal(QuickTraceReporter.ERROR_EVENT_CODE, QuickTraceReporter.ERROR_INFO_GET_THREAD_ID);
            }
        });
    }

    private static void reportInternal(String eventCode, String... params) {
        AttaEvent event = new AttaEvent(eventCode);
        event.setParams(params);
        // This runs on the Handler's thread, so the synchronous send blocks only that thread and
        // not the caller.
        AttaEventReporter.Companion.getInstance().reportSync(event, true);
    }
}
