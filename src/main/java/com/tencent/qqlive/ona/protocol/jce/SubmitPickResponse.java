/*
 * Returns an error code and a leftPickCount value, plus an optional error message and an optional
 * captcha context, as JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubmitPickResponse extends JceStruct {
    public String captchaContext = "";
    public int errCode = 0;
    public String errMsg = "";
    public int leftPickCount = 0;

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // errCode and leftPickCount are both required, so a response lacking either fails to
        // decode instead of reporting 0.
        this.leftPickCount = jceInputStream.read(this.leftPickCount, 1, true);
        this.errMsg = jceInputStream.readString(2, false);
        this.captchaContext = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.leftPickCount, 1);
        // Null strings are omitted, and the reader then treats tags 2 and 3 as absent.
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 2);
        }
        if (this.captchaContext != null) {
            jceOutputStream.write(this.captchaContext, 3);
        }
    }

    public SubmitPickResponse() {
    }

    public SubmitPickResponse(int errCode, int leftPickCount, String errMsg, String captchaContext) {
        this.errCode = errCode;
        this.leftPickCount = leftPickCount;
        this.errMsg = errMsg;
        this.captchaContext = captchaContext;
    }
}
