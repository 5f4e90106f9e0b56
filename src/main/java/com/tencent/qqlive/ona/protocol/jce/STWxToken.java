/*
 * Two strings at JCE tags 1 and 2, with no tag 0. Both are required on read and written without
 * null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STWxToken extends JceStruct {
    public String strOpenId;
    public String strAccessToken;

    public STWxToken() {
        this.strOpenId = "";
        this.strAccessToken = "";
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.strOpenId = jceInputStream.readString(1, true);
        this.strAccessToken = jceInputStream.readString(2, true);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strOpenId, 1);
        jceOutputStream.write(this.strAccessToken, 2);
    }
    
    /**
     * Arguments replace the empty-string defaults as given, including null.
     */
    public STWxToken(String strOpenId, String strAccessToken) {
        this.strOpenId = "";
        this.strAccessToken = "";
        this.strOpenId = strOpenId;
        this.strAccessToken = strAccessToken;
    }
}
