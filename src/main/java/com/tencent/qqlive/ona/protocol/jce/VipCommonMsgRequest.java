/*
 * Carries a request for VIP messages on JCE tags 0 to 2: a required type, an optional id and a
 * local show count.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonMsgRequest extends JceStruct {
    public String id = "";
    public int localShowedTimes = 0;
    public int type = 0;

    public VipCommonMsgRequest() {
    }

    /**
     * The argument order (type, id, count) differs from the field declaration order and follows
     * the tag order instead.
     */
    public VipCommonMsgRequest(int type, String id, int localShowedTimes) {
        this.type = type;
        this.id = id;
        this.localShowedTimes = localShowedTimes;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.id = jceInputStream.readString(1, false);
        this.localShowedTimes = jceInputStream.read(this.localShowedTimes, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // type and localShowedTimes are always written, even when 0, so a decoder finds both tags;
        // only a null id is left out.
        jceOutputStream.write(this.type, 0);
        String id = this.id;
        if (id != null) {
            jceOutputStream.write(id, 1);
        }
        jceOutputStream.write(this.localShowedTimes, 2);
    }
}
