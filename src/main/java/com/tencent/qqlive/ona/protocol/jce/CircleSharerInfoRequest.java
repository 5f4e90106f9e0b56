/*
 * Holds a sharer-info query: a required readKey at tag 0, an int type at tag 1 and an optional vid
 * at tag 2. Both methods move these fields to and from the JCE stream in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleSharerInfoRequest extends JceStruct {
    public String readKey = "";
    public String vid = "";
    public int type = 0;

    public CircleSharerInfoRequest() {
    }

    /**
     * The parameter order is readKey, type, vid, which differs from the field declaration order
     * but matches the tag order 0, 1, 2.
     */
    public CircleSharerInfoRequest(String readKey, int type, String vid) {
        this.readKey = readKey;
        this.type = type;
        this.vid = vid;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.readKey = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, false);
        this.vid = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.readKey, 0);
        jceOutputStream.write(this.type, 1);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
    }
}
