/*
 * Decodes a whitelist reply: a result code, an error message and an int authorization value, all
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WhiteListResponse extends JceStruct {
    public int ret;
    public String errmsg;
    public int is_auth;

    public WhiteListResponse() {
        this.ret = 0;
        this.errmsg = "";
        this.is_auth = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tags run from 1 to 3 in both readFrom and writeTo. A stream missing any of them fails to
        // decode instead of falling back to the constructor's defaults.
        this.ret = jceInputStream.read(this.ret, 1, true);
        this.errmsg = jceInputStream.readString(2, true);
        this.is_auth = jceInputStream.read(this.is_auth, 3, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 1);
        jceOutputStream.write(this.errmsg, 2);
        jceOutputStream.write(this.is_auth, 3);
    }

    public WhiteListResponse(int ret, String errmsg, int is_auth) {
        this.ret = ret;
        this.errmsg = errmsg;
        this.is_auth = is_auth;
    }

}
