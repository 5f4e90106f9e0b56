/*
 * Trace record for PB tasks. On top of the base RequestTrace timing, it logs a missing callback
 * through NetTracer and sends each request whose onRequestEnd is called to JceRequestReporter.
 */
package com.tencent.videolite.android.business.protocol.pb.request;

import com.tencent.videolite.android.business.protocol.jce.report.JceRequestReporter;
import com.tencent.videolite.android.component.network.trace.NetTracer;
import com.tencent.videolite.android.component.network.trace.RequestTrace;

public class PbRequestInfo extends RequestTrace {



    private int errorCode = -1;
    private long startTime = 0;
    private long endTime = 0;
    private String traceId = "";



    public PbRequestInfo(String taskName, String url) {
        super(taskName, url);
    }

    public void logNullListener() {
        StringBuilder str = resetBuilder();
        str.append("http listener is null");
        NetTracer.error("HttpListener", taskName, str.toString());
    }

    @Override
    public void onRequestEnd(long requestEnd) {
        // The base end time is recorded first, so the report sees the completed trace.
        super.onRequestEnd(requestEnd);
        JceRequestReporter.report(this);
    }


}
