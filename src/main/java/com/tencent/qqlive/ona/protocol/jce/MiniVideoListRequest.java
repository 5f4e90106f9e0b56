/*
 * Request for a page of mini videos. lid, cid and vid are required tags 0–2, while pageContext,
 * fantuanId, dataKey and reportContext are optional tags 3–6. readFrom and writeTo walk the tags
 * in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoListRequest extends JceStruct {
    public String cid;
    public String dataKey;
    public String fantuanId;
    public String lid;
    public String pageContext;
    public String reportContext;
    public String vid;

    public MiniVideoListRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pageContext = "";
        this.fantuanId = "";
        this.dataKey = "";
        this.reportContext = "";
    }

    /**
     * A missing tag 0, 1 or 2 makes decoding fail because each is marked required. Optional tags
     * missing from the stream come back as null and replace the empty-string defaults.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, true);
        this.cid = jceInputStream.readString(1, true);
        this.vid = jceInputStream.readString(2, true);
        this.pageContext = jceInputStream.readString(3, false);
        this.fantuanId = jceInputStream.readString(4, false);
        this.dataKey = jceInputStream.readString(5, false);
        this.reportContext = jceInputStream.readString(6, false);
    }

    /**
     * lid, cid and vid are written unconditionally, so each must be non-null. Null optional
     * strings are left out of the output rather than written as empty.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lid, 0);
        jceOutputStream.write(this.cid, 1);
        jceOutputStream.write(this.vid, 2);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        if (this.fantuanId != null) {
            jceOutputStream.write(this.fantuanId, 4);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 5);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 6);
        }
    }

    /**
     * Arguments are stored as given, so passing null for an optional field means that tag is
     * omitted when encoding.
     */
    public MiniVideoListRequest(String lid, String cid, String vid, String pageContext, String fantuanId, String dataKey, String reportContext) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.pageContext = "";
        this.fantuanId = "";
        this.dataKey = "";
        this.reportContext = "";
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pageContext = pageContext;
        this.fantuanId = fantuanId;
        this.dataKey = dataKey;
        this.reportContext = reportContext;
    }
}
