/*
 * Wraps the int error code returned for a picture like request as required JCE tag 0; decoding
 * fails without that tag, and a new instance holds 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicLikeResponse extends JceStruct {
    public int errCode;

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public PicLikeResponse() {
        this.errCode = 0;
    }

    public PicLikeResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
