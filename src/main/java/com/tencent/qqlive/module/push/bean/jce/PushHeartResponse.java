/*
 * Heartbeat reply holding one int status, written under tag 0 and read back as a required field;
 * readFrom passes the current status only so that the int overload of read is chosen.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushHeartResponse extends JceStruct {

    public int status = 0;

    public PushHeartResponse() {
    }

    public PushHeartResponse(int status) {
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
