/*
 * Reply to a ticket trade as a JCE struct: cid at tag 0, errCode at 1, errMsg at 2 and vid at 3,
 * read and written in that order. errCode is always written, even when 0; the strings only when
 * non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: cid 0, errCode 1, errMsg 2, vid 3. Every tag is optional on read; null objects are not written.
 */
public final class TicketTradeResponse extends JceStruct implements Cloneable {
    public String cid = "";
    public int errCode = 0;
    public String errMsg = "";
    public String vid = "";

    public TicketTradeResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.readString(0, false);
        // errCode keeps its current value when tag 1 is missing, so a fresh response read from a
        // stream with no tag 1 reports 0.
        this.errCode = jceInputStream.read(this.errCode, 1, false);
        this.errMsg = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 0);
        }
        jceOutputStream.write(this.errCode, 1);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
    }
}
