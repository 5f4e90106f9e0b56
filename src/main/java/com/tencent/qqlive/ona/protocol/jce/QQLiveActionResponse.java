/*
 * Carries only an integer error code for an action response, stored at JCE tag 0, which readFrom
 * marks as required and writeTo always emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQLiveActionResponse extends JceStruct {
    public int errCode = 0;

    public QQLiveActionResponse() {
    }

    public QQLiveActionResponse(int errCode) {
        this.errCode = errCode;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
    }
}
