/*
 * Describes a tag entry with an int type and the tagName and dataKey strings as required tags 0 to
 * 2, followed by three optional strings at tags 3 to 5. readFrom and writeTo walk the tags in the
 * same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExploreTag extends JceStruct {
    public int type = 0;
    public String tagName = "";
    public String dataKey = "";
    public String imgUrl = "";
    public String reportKey = "";
    public String reportParams = "";

    public ExploreTag() {
    }

    public ExploreTag(int type, String tagName, String dataKey, String imgUrl, String reportKey, String reportParams) {
        this.type = type;
        this.tagName = tagName;
        this.dataKey = dataKey;
        this.imgUrl = imgUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 2 are required, so the reader rejects a stream that lacks any of them.
        this.type = jceInputStream.read(this.type, 0, true);
        this.tagName = jceInputStream.readString(1, true);
        this.dataKey = jceInputStream.readString(2, true);
        this.imgUrl = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // tagName and dataKey go out without null checks, so both must be non-null before writing;
        // imgUrl, reportKey and reportParams below are omitted when null.
        jceOutputStream.write(this.tagName, 1);
        jceOutputStream.write(this.dataKey, 2);
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
    }
}
