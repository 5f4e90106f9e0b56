/*
 * Registration reply holding one int status, written under tag 0 and read back as a required
 * field; the current value only selects the int read overload.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterResponse extends JceStruct {

    public int status = 0;

    public PushRegisterResponse() {
    }

    public PushRegisterResponse(int status) {
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.status = jceInputStream.read(this.status, 0, true);
    }
}
