/*
 * Serializes a paging request keyed by dataKey, with an optional page context, a data type and
 * three id strings, to JCE tags 0–5. Only dataKey is required when reading, and only it is written
 * without a null check. The other strings are omitted when null, and readFrom and writeTo share
 * the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailCoverListRequest extends JceStruct {
    public String cid = "";
    public String dataKey = "";
    public String dataType = "";
    public String lid = "";
    public String pageContext = "";
    public String vid = "";

    public DetailCoverListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it is rejected here before any optional tag is
        // read.
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataType = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.lid = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // dataKey must be non-null, because unlike the optional strings it is written with no
        // guard.
        jceOutputStream.write(this.dataKey, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        String dataType = this.dataType;
        if (dataType != null) {
            jceOutputStream.write(dataType, 2);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 3);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 4);
        }
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 5);
        }
    }

    /**
     * Parameter order follows the tag order, not the order in which the fields are declared.
     */
    public DetailCoverListRequest(String dataKey, String pageContext, String dataType, String vid, String cid, String lid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }
}
