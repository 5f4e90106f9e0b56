/*
 * Holds a title, a subtitle and three report strings as five optional JCE string tags, 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVideoDataItem extends JceStruct {
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public String subTitle = "";
    public String title = "";

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional, so a body missing any of them still decodes; the read order here
        // matches the tag order that writeTo uses.
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportEventId = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is guarded on its own, so a null field leaves out only its own tag. For
        // example, with subTitle null the output carries tags 0, 2, 3 and 4.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 4);
        }
    }

    public UserVideoDataItem() {
    }

    /**
     * The arguments are stored as given, so any null passed here becomes an absent tag on write.
     */
    public UserVideoDataItem(String title, String subTitle, String reportKey, String reportParams, String reportEventId) {
        this.title = title;
        this.subTitle = subTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }
}
