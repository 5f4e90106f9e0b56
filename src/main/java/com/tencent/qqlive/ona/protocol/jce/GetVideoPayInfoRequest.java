/*
 * Serializes a request of three optional string identifiers at JCE tags 0 to 2 and three ints,
 * type, queryType and payStatus, at tags 3 to 5. Strings are written only when non-null, while the
 * ints are always written. A zero int is therefore still sent, and the receiver cannot tell it
 * apart from one that was never set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoPayInfoRequest extends JceStruct {
    public String cid;
    public String lid;
    public int payStatus;
    public int queryType;
    public int type;
    public String vid;

    public GetVideoPayInfoRequest() {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.type = 0;
        this.queryType = 0;
        this.payStatus = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // Each int read passes its current value as the default, so a missing tag leaves the
        // constructor's zero or whatever value was set before the call.
        this.type = jceInputStream.read(this.type, 3, false);
        this.queryType = jceInputStream.read(this.queryType, 4, false);
        this.payStatus = jceInputStream.read(this.payStatus, 5, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 0);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 1);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
        jceOutputStream.write(this.type, 3);
        jceOutputStream.write(this.queryType, 4);
        jceOutputStream.write(this.payStatus, 5);
    }

    public GetVideoPayInfoRequest(String lid, String cid, String vid, int type, int queryType, int payStatus) {
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.type = 0;
        this.queryType = 0;
        this.payStatus = 0;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.queryType = queryType;
        this.payStatus = payStatus;
    }
}
