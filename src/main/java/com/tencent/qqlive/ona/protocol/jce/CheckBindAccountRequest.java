/*
 * Carries one int type at tag 0, which is optional on read but always written, even when 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountRequest extends JceStruct {
    public int type = 0;

    public CheckBindAccountRequest() {
    }

    public CheckBindAccountRequest(int type) {
        this.type = type;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current type is passed as the fallback, so an absent tag leaves it unchanged, which
        // is 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }
}
