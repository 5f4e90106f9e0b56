/*
 * Builds a paged list query as a JCE struct, with a required channelId at tag 0 and optional
 * filterValue, pageContext, filtertype, type and dataKey at tags 1 to 5. readFrom and writeTo use
 * the same tag-to-field mapping, so a change to one must be made in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoListRequest extends JceStruct {
    public String channelId;
    public String dataKey;
    public String filterValue;
    public int filtertype;
    public String pageContext;
    public String type;

    public VideoListRequest() {
        this.channelId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.filtertype = 0;
        this.type = "";
        this.dataKey = "";
    }

    /**
     * The defaults are set first and then overwritten by every argument, so a null string passed
     * here is stored as null, not as "".
     */
    public VideoListRequest(String channelId, String filterValue, String pageContext, int filtertype, String type, String dataKey) {
        this.channelId = "";
        this.filterValue = "";
        this.pageContext = "";
        this.filtertype = 0;
        this.type = "";
        this.dataKey = "";
        this.channelId = channelId;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
        this.filtertype = filtertype;
        this.type = type;
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag, so the JCE reader fails on a stream without
        // channelId.
        this.channelId = jceInputStream.readString(0, true);
        this.filterValue = jceInputStream.readString(1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current filtertype is passed as the fallback, so an absent tag 3 leaves the field as
        // it was, which is 0 on a fresh instance.
        this.filtertype = jceInputStream.read(this.filtertype, 3, false);
        this.type = jceInputStream.readString(4, false);
        this.dataKey = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The required channelId is written with no null check, and the primitive filtertype is
        // always written; only the optional strings are dropped when null.
        jceOutputStream.write(this.channelId, 0);
        if (this.filterValue != null) {
            jceOutputStream.write(this.filterValue, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.filtertype, 3);
        if (this.type != null) {
            jceOutputStream.write(this.type, 4);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 5);
        }
    }
}
