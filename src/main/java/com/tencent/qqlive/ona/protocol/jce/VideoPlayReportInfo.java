/*
 * Holds two pairs of report key and parameter strings, one for auto play and one for detail play,
 * as four optional JCE string tags numbered 0 to 3. Every tag is optional in readFrom and skipped
 * when null in writeTo, so any combination of the four can be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayReportInfo extends JceStruct {
    public String autoPlayReportKey;
    public String autoPlayReportParams;
    public String detailPlayReportKey;
    public String detailPlayReportParams;

    public VideoPlayReportInfo() {
        this.autoPlayReportKey = "";
        this.autoPlayReportParams = "";
        this.detailPlayReportKey = "";
        this.detailPlayReportParams = "";
    }

    /**
     * Each argument replaces its "" default, so a null passed in is kept and later left out of the
     * output.
     */
    public VideoPlayReportInfo(String autoPlayReportKey, String autoPlayReportParams, String detailPlayReportKey, String detailPlayReportParams) {
        this.autoPlayReportKey = "";
        this.autoPlayReportParams = "";
        this.detailPlayReportKey = "";
        this.detailPlayReportParams = "";
        this.autoPlayReportKey = autoPlayReportKey;
        this.autoPlayReportParams = autoPlayReportParams;
        this.detailPlayReportKey = detailPlayReportKey;
        this.detailPlayReportParams = detailPlayReportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required, so an empty struct in the stream decodes without error.
        this.autoPlayReportKey = jceInputStream.readString(0, false);
        this.autoPlayReportParams = jceInputStream.readString(1, false);
        this.detailPlayReportKey = jceInputStream.readString(2, false);
        this.detailPlayReportParams = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags are written in ascending order, matching the order in which readFrom reads them.
        if (this.autoPlayReportKey != null) {
            jceOutputStream.write(this.autoPlayReportKey, 0);
        }
        if (this.autoPlayReportParams != null) {
            jceOutputStream.write(this.autoPlayReportParams, 1);
        }
        if (this.detailPlayReportKey != null) {
            jceOutputStream.write(this.detailPlayReportKey, 2);
        }
        if (this.detailPlayReportParams != null) {
            jceOutputStream.write(this.detailPlayReportParams, 3);
        }
    }
}
