/*
 * Wraps a single report-parameter string, sent for notice exposure, as required tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCStNoticeMsgExposureRequest extends JceStruct {
    public String stReportParams = "";

    public MCStNoticeMsgExposureRequest() {
    }

    public MCStNoticeMsgExposureRequest(String stReportParams) {
        this.stReportParams = stReportParams;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The string is required on both sides: reading fails if tag 0 is missing, and writeTo
        // sends it without a null check.
        this.stReportParams = inputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.stReportParams, 0);
    }
}
