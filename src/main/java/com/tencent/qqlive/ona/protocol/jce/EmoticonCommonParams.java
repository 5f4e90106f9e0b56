/*
 * Packs an app id, a secret string and a source code into a JCE struct at tags 0 to 2; only the
 * app id is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonCommonParams extends JceStruct {
    public long ulAppId = 0;
    public String secret = "";
    public int from = 0;

    public EmoticonCommonParams() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.ulAppId = jceInputStream.read(this.ulAppId, 0, true);
        // secret and from are optional, so a stream that carries only tag 0 still decodes.
        this.secret = jceInputStream.readString(1, false);
        this.from = jceInputStream.read(this.from, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ulAppId, 0);
        if (this.secret != null) {
            jceOutputStream.write(this.secret, 1);
        }
        // from is a primitive, so it is always written even at its default of 0, unlike secret,
        // which is skipped when null.
        jceOutputStream.write(this.from, 2);
    }

    public EmoticonCommonParams(long ulAppId, String secret, int from) {
        this.ulAppId = 0;
        this.secret = "";
        this.from = 0;
        this.ulAppId = ulAppId;
        this.secret = secret;
        this.from = from;
    }
}
