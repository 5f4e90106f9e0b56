/*
 * Login token record mapped to JCE tags: an app id, a key type, raw token bytes, a numeric uin, a
 * token id, a main-login flag and a string form of the token. Tags 0 to 2 are required and the
 * rest are optional. The string form sits at tag 100 rather than 6, so tags 6 to 99 are unused by
 * this struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CurLoginToken extends JceStruct {
    /**
     * A one-byte array, used only as the prototype for reading the byte[] at tag 2; the static
     * block sets its sole byte to 0.
     */
    public static byte[] cache_TokenValue = new byte[1];

    public String TokenAppID = "";

    public byte TokenKeyType = 0;

    public byte[] TokenValue = null;

    public long TokenUin = 0;

    public String TokenID = "";

    public boolean bMainLogin = false;

    public String TokenValueString = "";

    static {
        cache_TokenValue[0] = 0;
    }

    public CurLoginToken() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.TokenAppID = jceInputStream.readString(0, true);
        this.TokenKeyType = jceInputStream.read(this.TokenKeyType, 1, true);
        this.TokenValue = jceInputStream.read(cache_TokenValue, 2, true);
        this.TokenUin = jceInputStream.read(this.TokenUin, 3, false);
        this.TokenID = jceInputStream.readString(4, false);
        this.bMainLogin = jceInputStream.read(this.bMainLogin, 5, false);
        this.TokenValueString = jceInputStream.readString(100, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.TokenAppID, 0);
        jceOutputStream.write(this.TokenKeyType, 1);
        // TokenValue is written with no null check because tag 2 is required on read.
        jceOutputStream.write(this.TokenValue, 2);
        jceOutputStream.write(this.TokenUin, 3);
        if (this.TokenID != null) {
            jceOutputStream.write(this.TokenID, 4);
        }
        jceOutputStream.write(this.bMainLogin, 5);
        if (this.TokenValueString != null) {
            jceOutputStream.write(this.TokenValueString, 100);
        }
    }

    public CurLoginToken(String tokenAppId, byte tokenKeyType, byte[] tokenValue, long tokenUin, String tokenId, boolean bMainLogin, String tokenValueString) {
        this.TokenAppID = tokenAppId;
        this.TokenKeyType = tokenKeyType;
        this.TokenValue = tokenValue;
        this.TokenUin = tokenUin;
        this.TokenID = tokenId;
        this.bMainLogin = bMainLogin;
        this.TokenValueString = tokenValueString;
    }
}
