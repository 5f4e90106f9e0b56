/*
 * Holds an app id, an int token type and three token strings under JCE tags 1 to 5; tag 0 is not
 * used. Tags 2, 3 and 4 are required on read and written unconditionally. Tags 1 and 5 are
 * optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STWxLoginToken extends JceStruct {
    public String appID;
    public int wTokenType;
    public String openId;
    public String accessToken;
    public String refreshToken;

    public STWxLoginToken() {
        this.appID = "";
        this.wTokenType = 0;
        this.openId = "";
        this.accessToken = "";
        this.refreshToken = "";
    }
    
    /**
     * Tags are read in ascending order, matching writeTo. A stream without tag 2, 3 or 4 fails the
     * read.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.appID = jceInputStream.readString(1, false);
        this.wTokenType = jceInputStream.read(this.wTokenType, 2, true);
        this.openId = jceInputStream.readString(3, true);
        this.accessToken = jceInputStream.readString(4, true);
        this.refreshToken = jceInputStream.readString(5, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appID != null) {
            jceOutputStream.write(this.appID, 1);
        }
        jceOutputStream.write(this.wTokenType, 2);
        // openId and accessToken have no null check, in line with their required status in
        // readFrom.
        jceOutputStream.write(this.openId, 3);
        jceOutputStream.write(this.accessToken, 4);
        if (this.refreshToken != null) {
            jceOutputStream.write(this.refreshToken, 5);
        }
    }
    
    /**
     * Arguments overwrite the empty-string defaults directly, so a null passed here reaches
     * writeTo.
     */
    public STWxLoginToken(String appID, int wTokenType, String openId, String accessToken, String refreshToken) {
        this.appID = "";
        this.wTokenType = 0;
        this.openId = "";
        this.accessToken = "";
        this.refreshToken = "";
        this.appID = appID;
        this.wTokenType = wTokenType;
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
