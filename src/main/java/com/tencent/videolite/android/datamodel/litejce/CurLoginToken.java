/*
 * Carries one login token as a JCE struct. The app ID, key-type byte and byte-array value are
 * required on tags 0 to 2. A long UIN, a token ID and a main-login flag are optional on tags 3 to
 * 5, and a string form of the value sits on tag 100.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CurLoginToken extends JceStruct
{
    /**
     * This is a type sample for decoding tag 2 as a byte array; the static block fills it with a
     * single byte.
     */
    static byte[] cache_TokenValue;
    public String TokenAppID = "";
    public byte TokenKeyType = 0;
    public byte[] TokenValue = null;
    public long TokenUin = 0L;
    public String TokenID = "";
    public boolean bMainLogin = false;
    public String TokenValueString = "";
    
    public CurLoginToken()
    {
    }
    
    public CurLoginToken(String TokenAppID, byte TokenKeyType, byte[] TokenValue, long TokenUin, String TokenID, boolean bMainLogin, String TokenValueString)
    {
        this.TokenAppID = TokenAppID;
        this.TokenKeyType = TokenKeyType;
        this.TokenValue = TokenValue;
        this.TokenUin = TokenUin;
        this.TokenID = TokenID;
        this.bMainLogin = bMainLogin;
        this.TokenValueString = TokenValueString;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(TokenAppID, 0);
        stream.write(TokenKeyType, 1);
        stream.write(TokenValue, 2);
        stream.write(TokenUin, 3);
        if (TokenID != null) {
            stream.write(TokenID, 4);
        }
        stream.write(bMainLogin, 5);
        // Tag 100 leaves a gap after tag 5; this is legal because tags only need to rise, and
        // readFrom reads it last, in the same order.
        if (TokenValueString != null) {
            stream.write(TokenValueString, 100);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        TokenAppID = stream.readString(0, true);
        TokenKeyType = stream.read(TokenKeyType, 1, true);
        // TokenValue is required and written without a null check, so it must be set before
        // encoding.
        TokenValue = stream.read(cache_TokenValue, 2, true);
        TokenUin = stream.read(TokenUin, 3, false);
        TokenID = stream.readString(4, false);
        bMainLogin = stream.read(bMainLogin, 5, false);
        TokenValueString = stream.readString(100, false);
    }
    
    /**
     * This static block creates the one-byte array sample once, when the class loads.
     */
    static
    {
        cache_TokenValue = new byte[1];
        cache_TokenValue[0] = 0;
    }
}
