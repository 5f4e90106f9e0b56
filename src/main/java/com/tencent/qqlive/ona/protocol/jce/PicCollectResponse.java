/*
 * Wraps the int error code returned for a picture collect request as required JCE tag 0, so a
 * reply without that tag fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicCollectResponse extends JceStruct {
    public int errCode;

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
    }

    public PicCollectResponse() {
        this.errCode = 0;
    }

    public PicCollectResponse(int errCode) {
        this.errCode = 0;
        this.errCode = errCode;
    }
}
