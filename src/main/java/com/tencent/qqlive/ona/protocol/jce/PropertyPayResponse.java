/*
 * Payment reply with a required error code and message (tags 0 and 1) and an optional string under
 * tag 2, read and written in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyPayResponse extends JceStruct {
    public String billno = "";
    public int errCode = 0;
    public String msg = "";

    public PropertyPayResponse() {
    }

    public PropertyPayResponse(int errCode, String msg, String billno) {
        this.errCode = errCode;
        this.msg = msg;
        this.billno = billno;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Unlike PropertyPayAndApplyResponse, msg is required here, so a reply without tag 1 fails
        // to decode.
        this.msg = jceInputStream.readString(1, true);
        this.billno = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.msg, 1);
        // Only the optional tag-2 string is null-checked; msg is written unconditionally to
        // satisfy its required tag.
        String billno = this.billno;
        if (billno != null) {
            jceOutputStream.write(billno, 2);
        }
    }
}
