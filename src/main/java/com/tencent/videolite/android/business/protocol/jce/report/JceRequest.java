/*
 * Traces one network request, adding a command id, a header code, a body code and an IPv6 string
 * to the base trace. Setting the command id or the body code also sends a line to NetTracer.error.
 * Ending the request hands this object to JceRequestReporter, which reads these fields together
 * with the base class timings.
 */
package com.tencent.videolite.android.business.protocol.jce.report;

import com.tencent.videolite.android.component.network.trace.NetTracer;
import com.tencent.videolite.android.component.network.trace.RequestTrace;

public class JceRequest extends RequestTrace {
    /**
     * Stays -1 unless setCmd is called, and is reported as both iAccCmd and iSrvCmd.
     */
    private int cmd = -1;
    private long jceHeadCode = 0;
    private long bodyCode = 0;
    private String userIpV6 = "";

    public JceRequest(String taskName, String description) {
        super(taskName, description);
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
        String msg = resetBuilder().append(", cmd=").append(cmd).toString();
        NetTracer.error("JceCmd", taskName, msg);
    }

    public long getJceHeadCode() {
        return jceHeadCode;
    }

    /**
     * Unlike setCmd and setBodyCode, this setter writes no trace line.
     */
    public void setJceHeadCode(long jceHeadCode) {
        this.jceHeadCode = jceHeadCode;
    }

    public long getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(long bodyCode) {
        this.bodyCode = bodyCode;
        String msg = resetBuilder().append(", bodyCode=").append(bodyCode).toString();
        NetTracer.error("JceBodyCode", taskName, msg);
    }

    public String getUserIpV6() {
        return userIpV6;
    }

    public void reportNullListener() {
        String msg = resetBuilder().append("http listener is null").toString();
        NetTracer.error("HttpListener", taskName, msg);
    }

    @Override
    public void onRequestEnd(long timestamp) {
        // The base class handles the end time first, then the report is built from this object on
        // the same thread.
        super.onRequestEnd(timestamp);
        JceRequestReporter.report(this);
    }
}
