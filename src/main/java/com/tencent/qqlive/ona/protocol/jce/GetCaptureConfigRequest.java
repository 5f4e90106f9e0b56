/*
 * Request struct with one int flag at tag 0, default 0. The tag is optional on read, so an empty
 * body leaves flag at its prior value, which is 0 for a new instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptureConfigRequest extends JceStruct {
    public int flag;

    public GetCaptureConfigRequest() {
        this.flag = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.flag = jceInputStream.read(this.flag, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }

    public GetCaptureConfigRequest(int flag) {
        this.flag = 0;
        this.flag = flag;
    }
}
