/*
 * Decodes and encodes a response made of an error code, an error message and an optional
 * SessionPublicInfo, at tags 0, 1 and 2. The code and message are required on read, and the info
 * object is decoded with the shared cache_publicInfo as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateSessionPublicInfoResponse extends JceStruct {

    public static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();

    public int errCode = 0;
    public String errMsg = "";
    public SessionPublicInfo publicInfo = null;

    public UpdateSessionPublicInfoResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.errMsg = jceInputStream.readString(1, true);
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 2, false);
    }

    /**
     * errMsg is written without a null check, so it must be non-null; publicInfo is left out when
     * null, matching its optional read.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        jceOutputStream.write(errMsg, 1);
        if(publicInfo != null) {
            jceOutputStream.write(publicInfo, 2);
        }
    }

    public UpdateSessionPublicInfoResponse(int errCode, String errMsg, SessionPublicInfo publicInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.publicInfo = publicInfo;
    }
}
