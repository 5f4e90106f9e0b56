/*
 * Carries a key string and an int degree as a two-field JCE request: tag 0 is required on read and
 * tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StGetRichDataRequest extends JceStruct {
    public String strDanMuKey = "";
    public int userVipDegree = 0;

    public StGetRichDataRequest() {
    }

    public StGetRichDataRequest(String strDanMuKey, int userVipDegree) {
        this.strDanMuKey = strDanMuKey;
        this.userVipDegree = userVipDegree;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strDanMuKey = jceInputStream.readString(0, true);
        // Tag 1 is read as optional even though writeTo always emits it, so input without tag 1
        // leaves userVipDegree at its current value, which is 0 on a fresh object.
        this.userVipDegree = jceInputStream.read(this.userVipDegree, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strDanMuKey, 0);
        jceOutputStream.write(this.userVipDegree, 1);
    }
}
