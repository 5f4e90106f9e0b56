/*
 * Returns a single error code at tag 0 in JCE form. writeTo always emits it and readFrom requires
 * it, so both methods must keep the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UseThemeResponse extends JceStruct {
    public int errCode = 0;

    public UseThemeResponse() {
    }

    public UseThemeResponse(int errCode) {
        this.errCode = errCode;
    }

    public final void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
    }
}
