/*
 * Struct of an int code, a long sequence number and a message id. The three fields are written
 * under tags 0, 1 and 2 and all read back as required.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdPushRequest extends JceStruct {

    public int code = 0;
    public long seq = 0;
    public String msgid = "";

    public ThirdPushRequest() {
    }

    public ThirdPushRequest(int code, long seq, String msgid) {
        this.code = code;
        this.seq = seq;
        this.msgid = msgid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.code, 0);
        jceOutputStream.write(this.seq, 1);
        jceOutputStream.write(this.msgid, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The field's Java type picks the JCE overload: seq is a long, so read(this.seq, ...)
        // decodes a long. Changing a field's type changes which read and write overloads run, and
        // so changes the wire encoding.
        this.code = jceInputStream.read(this.code, 0, true);
        this.seq = jceInputStream.read(this.seq, 1, true);
        this.msgid = jceInputStream.readString(2, true);
    }
}
