/*
 * Pairs an int type with an accountId string, both required, at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {
    public int type = 0;
    public String accountId = "";

    public ExtentAccount() {
    }

    public ExtentAccount(int type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.accountId = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // accountId is written without a null check since its tag is required, so it must be set
        // first.
        jceOutputStream.write(this.accountId, 1);
    }
}
