/*
 * Holds one string, sinaAccessToken, as optional JCE tag 0; it starts empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareToken extends JceStruct {
    public String sinaAccessToken;

    public ShareToken() {
        this.sinaAccessToken = "";
    }

    public ShareToken(String sinaAccessToken) {
        this.sinaAccessToken = "";
        this.sinaAccessToken = sinaAccessToken;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.sinaAccessToken = jceInputStream.readString(0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null token is skipped, so the encoded struct is then empty and a reader on the other
        // side finds no tag 0.
        if (this.sinaAccessToken != null) {
            jceOutputStream.write(this.sinaAccessToken, 0);
        }
    }
}
