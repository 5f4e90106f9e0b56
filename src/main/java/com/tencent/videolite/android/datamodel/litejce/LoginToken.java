/*
 * Holds a login token's flag, two strings, key type and byte value as a JCE struct, with one tag
 * per field.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: IsMainLogin 0, TokenAppID 1, TokenKeyType 2, TokenUin 3, TokenValue 4. Every tag is optional on read; null objects are not written.
 */
public final class LoginToken extends JceStruct implements Cloneable {
    /**
     * One-byte static template passed to read so that the stream decodes tag 4 as a byte array.
     * All instances share it.
     */
    public static byte[] cache_TokenValue = new byte[1];
    public boolean IsMainLogin = false;
    public String TokenAppID = "";
    public int TokenKeyType = 0;
    public String TokenUin = "";
    public byte[] TokenValue = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_TokenValue[0] = 0;
    }

    public LoginToken() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Booleans and ints pass their current value as the fallback for a missing tag.
        this.IsMainLogin = jceInputStream.read(this.IsMainLogin, 0, false);
        this.TokenAppID = jceInputStream.readString(1, false);
        this.TokenKeyType = jceInputStream.read(this.TokenKeyType, 2, false);
        this.TokenUin = jceInputStream.readString(3, false);
        this.TokenValue = jceInputStream.read(cache_TokenValue, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // IsMainLogin and TokenKeyType are primitives and always written. TokenAppID, TokenUin and
        // TokenValue are skipped when null. TokenValue starts null, so it goes out only once it is
        // set.
        jceOutputStream.write(this.IsMainLogin, 0);
        if (this.TokenAppID != null) {
            jceOutputStream.write(this.TokenAppID, 1);
        }
        jceOutputStream.write(this.TokenKeyType, 2);
        if (this.TokenUin != null) {
            jceOutputStream.write(this.TokenUin, 3);
        }
        if (this.TokenValue != null) {
            jceOutputStream.write(this.TokenValue, 4);
        }
    }
}
