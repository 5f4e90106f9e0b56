/*
 * JCE request carrying one int, test, at tag 0. The tag is required on read and is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountBindInfoRequest extends JceStruct {
    public int test = 0;

    public AccountBindInfoRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.test = jceInputStream.read(this.test, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.test, 0);
    }

    public AccountBindInfoRequest(int test) {
        this.test = test;
    }
}
