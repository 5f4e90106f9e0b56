/*
 * Carries an int type at JCE tag 0, which is always written and optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipH5GameConfigRequest extends JceStruct {
    public int type = 0;

    public VipH5GameConfigRequest() {
    }

    public VipH5GameConfigRequest(int type) {
        this.type = type;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent the optional read returns the passed value, so type keeps its current
        // value, 0 for a new object.
        this.type = jceInputStream.read(this.type, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }
}
