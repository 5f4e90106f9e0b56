/*
 * Request for a ticket trade, encoded as a JCE struct with strings cid, lid and vid and ints type
 * and userType under tags 0 to 4. readFrom and writeTo visit the tags in the same ascending order.
 * The ints are always written, the strings only when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: cid 0, lid 1, type 2, userType 3, vid 4. Every tag is optional on read; null objects are not written.
 */
public final class TicketTradeRequest extends JceStruct implements Cloneable {
    public String cid = "";
    public String lid = "";
    public int type = 0;
    public int userType = 0;
    public String vid = "";

    public TicketTradeRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        this.lid = jceInputStream.readString(1, false);
        // An absent tag 2 or 3 leaves type and userType at their current values, which are 0 on a
        // new request.
        this.type = jceInputStream.read(this.type, 2, false);
        this.userType = jceInputStream.read(this.userType, 3, false);
        this.vid = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        jceOutputStream.write(this.type, 2);
        jceOutputStream.write(this.userType, 3);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 4);
        }
    }
}
