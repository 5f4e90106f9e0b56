/*
 * Holds a URL and three report strings as a JCE struct that reads and writes itself by tag.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: url 0, reportEventId 1, reportKey 2, reportParams 3. Every tag is optional on read; null objects are not written.
 */
public final class Action extends JceStruct implements Cloneable {
    /**
     * Fields start as empty strings, so a new Action writes all four tags. Only a null set
     * afterwards, or passed through the four-argument constructor, leaves its tag out.
     */
    public String url = "";
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    public Action() {
    }

    public Action(String url, String reportEventId, String reportKey, String reportParams) {
        this.url = url;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags are read in ascending order, the same order writeTo uses.
        this.url = jceInputStream.readString(0, false);
        this.reportEventId = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null checks keep null strings out of the stream, so that tag is then absent for the
        // reader.
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
