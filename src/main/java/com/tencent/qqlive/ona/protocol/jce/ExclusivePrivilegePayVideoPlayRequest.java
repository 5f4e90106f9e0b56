/*
 * Wraps three identifier strings at tags 0, 1 and 2, each one optional on read and on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExclusivePrivilegePayVideoPlayRequest extends JceStruct {
    public String cid = "";
    public String lid = "";
    public String vid = "";

    public ExclusivePrivilegePayVideoPlayRequest() {
    }

    public ExclusivePrivilegePayVideoPlayRequest(String cid, String lid, String vid) {
        this.cid = cid;
        this.lid = lid;
        this.vid = vid;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.lid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each null field is left out of the output, so an object whose three strings are all null
        // encodes to nothing and none of its tags appear in the stream.
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 0);
        }
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
    }
}
