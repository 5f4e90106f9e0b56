/*
 * Wraps a single int, test, that is always written at JCE tag 0 and read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipConfigRequest extends JceStruct {
    public int test = 0;

    public VipConfigRequest() {
    }

    public VipConfigRequest(int test) {
        this.test = test;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Because the tag is optional, a stream without tag 0 leaves test at its current value
        // instead of failing.
        this.test = jceInputStream.read(this.test, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.test, 0);
    }
}
