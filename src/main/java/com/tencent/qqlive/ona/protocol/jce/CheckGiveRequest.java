/*
 * Request struct carrying cid, vid, lid and pid strings at tags 0 to 3 and an int type at tag 4,
 * all optional on read. writeTo skips any null string so that its tag is just absent, while type
 * is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckGiveRequest extends JceStruct {
    public String cid;
    public String vid;
    public String lid;
    public String pid;
    public int type;

    public CheckGiveRequest() {
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.type = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.cid = stream.readString(0, false);
        this.vid = stream.readString(1, false);
        this.lid = stream.readString(2, false);
        this.pid = stream.readString(3, false);
        // An absent tag 4 leaves type at its current value, which is 0 on a fresh instance.
        this.type = stream.read(this.type, 4, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.cid != null) {
            stream.write(this.cid, 0);
        }

        if (this.vid != null) {
            stream.write(this.vid, 1);
        }

        if (this.lid != null) {
            stream.write(this.lid, 2);
        }

        if (this.pid != null) {
            stream.write(this.pid, 3);
        }

        stream.write(this.type, 4);
    }

    public CheckGiveRequest(String cid, String vid, String lid, String pid, int type) {
        this.cid = "";
        this.vid = "";
        this.lid = "";
        this.pid = "";
        this.type = 0;
        // The arguments replace the defaults one for one, so null strings stay null and are
        // omitted on write.
        this.cid = cid;
        this.vid = vid;
        this.lid = lid;
        this.pid = pid;
        this.type = type;
    }
}
