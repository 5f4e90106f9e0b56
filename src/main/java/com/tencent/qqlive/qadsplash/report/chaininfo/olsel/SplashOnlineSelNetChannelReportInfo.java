/*
 * Fills a report object with byte counts and phase durations of one online select request. The
 * route time comes from the task info and the network phases come from the tracer, but only when
 * the tracer is a RequestTracerImpl. Any phase that cannot be derived stays 0.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.olsel;

import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.network.trace.RequestTracer;
import com.tencent.qqlive.network.trace.RequestTracerImpl;
import com.tencent.qqlive.route.RequestTaskInfo;

/**
 * Timings and sizes of one finished online splash select request, taken from the route task info
 * and the request tracer of its network context. A phase that was not traced stays 0.
 */
public class SplashOnlineSelNetChannelReportInfo {
    public long requestPackageLen;
    public long responsePackageLen;
    public long packageDuration;
    public long routeDuration;
    public long totalDuration;
    public long dnsDuration;
    public long sslDuration;
    public long connectDuration;
    public long sendDuration;
    public long waitDuration;
    public long receiveDuration;

    /**
     * errType, errCode and throwable are accepted but not read here. A null taskInfo or a tracer
     * of another type leaves the matching fields at 0.
     */
    public static SplashOnlineSelNetChannelReportInfo build(int errType, RequestTaskInfo taskInfo, int errCode,
                                                             NetworkContext context, Throwable throwable) {
        SplashOnlineSelNetChannelReportInfo info = new SplashOnlineSelNetChannelReportInfo();
        if (taskInfo != null) {
            info.routeDuration = duration(taskInfo.routeStartTime, taskInfo.routeEndTime);
        }
        RequestTracer tracer = context == null ? null : context.getTracer();
        if (tracer instanceof RequestTracerImpl) {
            RequestTracerImpl t = (RequestTracerImpl) tracer;
            info.requestPackageLen = t.requestBytes;
            info.responsePackageLen = t.responseBytes;
            info.totalDuration = duration(t.callStartTime, t.callEndTime);
            info.dnsDuration = duration(t.dnsStartTime, t.dnsEndTime);
            info.sslDuration = duration(t.tlsStartTime, t.tlsEndTime);
            info.connectDuration = duration(t.connectStartTime, t.connectEndTime);
            info.sendDuration = duration(t.requestStartTime, t.requestEndTime);
            // The wait is the time from the end of sending to the start of the response, that is,
            // server time plus transit.
            info.waitDuration = duration(t.requestEndTime, t.responseStartTime);
            info.receiveDuration = duration(t.responseStartTime, t.responseEndTime);
            // The sum of the send and receive phases, e.g. 30 ms + 50 ms = 80 ms. A phase that is
            // 0 adds nothing.
            info.packageDuration = info.sendDuration + info.receiveDuration;
        }
        return info;
    }

    /**
     * A start of 100 and an end of 250 give 150. An unset start (0 or less) or an end before the
     * start gives 0.
     */
    private static long duration(long start, long end) {
        return start > 0 && end >= start ? end - start : 0;
    }
}
