/*
 * Request struct with one int version at tag 0, required on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckNewPresentRightRequest extends JceStruct {
    public int version;

    public CheckNewPresentRightRequest() {
        this.version = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.version = stream.read(this.version, 0, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.version, 0);
    }

    public CheckNewPresentRightRequest(int version) {
        this.version = 0;
        // The default 0 is overwritten right away by the given version.
        this.version = version;
    }
}
